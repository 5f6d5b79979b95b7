package unnamed;

public final class EnabledStateReader implements EnabledProvider {
    public final PreferenceOwner preference;

    public EnabledStateReader(PreferenceOwner preferenceObserver) {
        this.preference = preferenceObserver;
    }

    @Override
    public final boolean isEnabled() {
        // Reads the current enabled flag. The owner must be an AbstractPreference, or the cast
        // throws.
        return ((AbstractPreference) this.preference).state.enabled;
    }
}
