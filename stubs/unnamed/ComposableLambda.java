// Stand-in for Compose runtime's ComposableLambdaImpl: a remembered composable block, invoked with or without one parameter.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ComposableLambda implements SuspendFunction2, ContentFunction3 {
    public Object block;

    public ComposableLambda(int key, Object block) {
        // The key is dropped, so invoking opens no group, unlike Compose's ComposableLambdaImpl,
        // which starts a restart group with it.
        this.block = block;
    }

    /** Composes the block with no parameter. */
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object composer, Object changed) {
        return ((Function2<Object, Object, Object>) block).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return render(p1, (Composer) composer, (Integer) changed);
    }

    /** Composes the block with one parameter. */
    @SuppressWarnings("unchecked")
    public Object render(Object p1, Composer composer, int changed) {
        return ((Function3<Object, Object, Object, Object>) block).invoke(p1, composer, changed);
    }
}
