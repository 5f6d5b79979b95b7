// Stand-in for the Material3 sheet suspend lambda the drag handle launches: body 7 expands the captured sheet.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class Expand extends SuspendLambdaBase implements SuspendFunction2 {
    public final Sheet sheet;

    public Expand(Sheet sheet, Continuation completion, int index) {
        super(2, completion);
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return create((Continuation) completion, scope).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Expand create(Continuation completion, Object value) {
        return new Expand(sheet, completion, 7);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultThrower.throwOnFailure(result);
        sheet.state.animateTo(SheetValue.Expanded);
        return Unit.INSTANCE;
    }
}
