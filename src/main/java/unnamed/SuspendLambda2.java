package unnamed;

import kotlin.coroutines.Continuation;

/**
 * SuspendLambdaBase under the name the Java files and most lambdas use.
 */
public abstract class SuspendLambda2 extends SuspendLambdaBase {
    public SuspendLambda2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
