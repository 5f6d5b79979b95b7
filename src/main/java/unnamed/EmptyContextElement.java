package unnamed;

/**
 * Scope whose context has no elements at all.
 */
public final class EmptyContextElement implements CoroutineScope {
    public static final EmptyContextElement INSTANCE = new EmptyContextElement();

    @Override
    public final ScopeContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
