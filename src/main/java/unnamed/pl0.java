package unnamed;

/**
 * SuspendFunction2 under its short name: f is invoke.
 */
public interface pl0 extends SuspendFunction2 {
    Object f(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return f(first, second);
    }
}
