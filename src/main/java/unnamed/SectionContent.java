package unnamed;

import java.util.Locale;
import kotlin.Unit;

import com.example.research.R;

/**
 * The body of a settings section, picked by mode: 0 lists the themes, any other value the
 * languages. Each choice shows whether it is the stored one; its click plays a haptic tick and
 * passes it to onSelect.
 */
public final class SectionContent implements ContentFunction3 {
    /** The system's language, then the languages the app is translated to. */
    private static final String[] LANGUAGES = {"system", "en"};
    /**
     * Indexed by ThemeMode ordinal, so it must follow the enum's order: SYSTEM, LIGHT, DARK.
     */
    private static final int[] THEME_LABELS = {R.string.system_default, R.string.theme_light, R.string.theme_dark};

    private final int mode;
    private final Options onSelect;
    private final SettingsActions callbacks;
    private final SettingsState state;

    public SectionContent(int mode, Options onSelect, SettingsActions callbacks, SettingsState state) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.callbacks = callbacks;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Themes are ThemeMode values and languages are tag strings, so each choice is compared
        // with a current value of the same kind.
        Object[] choices = mode == 0 ? ThemeMode.values() : LANGUAGES;
        Object current = mode == 0 ? state.theme : state.language;
        for (int i = 0; i < choices.length; i++) {
            Object choice = choices[i];
            // Each row gets its own group, keyed by its index.
            composer.startReplaceGroup(i);
            // "system" shows the system-default label. Other tags show the locale's name in the
            // device's default language; for example, "en" shows as "English".
            composer.record("text", choice instanceof ThemeMode
                    ? StringResources.getString(THEME_LABELS[((ThemeMode) choice).ordinal()], composer)
                    : choice.equals("system") ? StringResources.getString(R.string.system_default, composer)
                    : Locale.forLanguageTag((String) choice).getDisplayName());
            composer.record("selected", choice.equals(current));
            // choice is local to this pass of the loop, so each row's click passes that row's own
            // choice.
            composer.record("click", new TaskDispatcher(callbacks, selected -> onSelect.invoke(choice)));
            composer.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
