package unnamed;

public final class EnabledStateReader implements EnabledProvider {
    public final PreferenceOwner preference;

    public EnabledStateReader(PreferenceOwner preferenceObserver) {
        this.preference = preferenceObserver;
    }

    @Override
    public final boolean isEnabled() {
        // Reads whether the owner node is still attached. The owner must be an AbstractPreference,
        // or the cast throws.
        return ((AbstractPreference) this.preference).isAttached;
    }
}
