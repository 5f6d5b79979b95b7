package unnamed;

/**
 * A socket adapter chosen per socket by factory (a TLS provider's factory); it is always
 * offered, and a socket no provider claims stays unadapted.
 */
public final class WrappedConverter implements Converter {
    public final Object factory;

    public WrappedConverter(Object factory) {
        this.factory = factory;
    }

    @Override
    public boolean isAvailable() {
        // Always true, so this adapter is offered without any platform check.
        return true;
    }
}
