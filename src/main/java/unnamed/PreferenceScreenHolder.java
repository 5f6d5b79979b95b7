/*
 * Preference listener whose loaded-screen callback does nothing with the given screen.
 */
package unnamed;

public final class PreferenceScreenHolder extends AbstractPreference implements PreferenceListener {
    @Override
    public final void onPreferencesLoaded(PreferenceScreen preferenceScreen) {
    }
}
