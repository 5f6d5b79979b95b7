package unnamed;

/**
 * Kotlin's Lambda base for the written-out lambdas, with its result type fixed to Object so a
 * lambda can also implement the function interfaces.
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    /**
     * arity is the number of parameters the lambda takes.
     */
    public Lambda(int arity) {
        super(arity);
    }
}
