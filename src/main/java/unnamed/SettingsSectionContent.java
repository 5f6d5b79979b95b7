/*
 * Content lambda for one settings section: mode 0 builds the theme section and any other mode
 * builds the language section. Each branch reads a title string resource, the matching flag from
 * state and a remembered click action. It then calls SettingsSection.show with an icon, a test tag
 * and nested SectionContent built with the same mode index. When the composer says the inputs are
 * unchanged, the branch skips its group.
 */
package unnamed;

import kotlin.Unit;

import com.example.research.R;

public final class SettingsSectionContent implements ContentFunction3 {
    public final int mode;
    public final SettingsState state;
    public final Options onSelect;
    public final SettingsActions callbacks;

    public SettingsSectionContent(int mode, Options onSelect, SettingsActions callbacks, SettingsState state) {
        this.mode = mode;
        this.state = state;
        this.onSelect = onSelect;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object layoutScope, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object empty = ComposerDefaults.EMPTY;
        switch (mode) {
            case 0: {
                LayoutScope section = (LayoutScope) layoutScope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // getClass() throws NullPointerException when the scope is null, so it acts as a
                // non-null check.
                section.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String title = StringResources.getString(R.string.theme, composer);
                    boolean themeFlag = state.themeFlag;
                    // The non-short-circuit | runs both change checks on every pass, whatever the
                    // first one returns.
                    boolean invalid = composer.changed(onSelect) | composer.changedInstance(state);
                    Object clickAction = composer.rememberedValue();
                    // The click action is recreated only when onSelect or state changed or no
                    // value is stored yet; otherwise the stored SectionClickAction is reused.
                    if (invalid || clickAction == empty) {
                        // Its index matches this branch: 0 here and 1 in the language branch.
                        clickAction = new SectionClickAction(onSelect, state, 0);
                        composer.updateRememberedValue(clickAction);
                    }
                    SettingsSection.show(title, R.drawable.ic_palette, "theme_section", themeFlag, (Callback) clickAction,
                            ComposeUtils.composableLambda(-126682791, new SectionContent(0, onSelect, callbacks, state), composer), composer, 196992);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                LayoutScope section = (LayoutScope) layoutScope;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                section.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String title = StringResources.getString(R.string.language, composer);
                    boolean languageFlag = state.languageFlag;
                    boolean invalid = composer.changed(onSelect) | composer.changedInstance(state);
                    Object clickAction = composer.rememberedValue();
                    if (invalid || clickAction == empty) {
                        clickAction = new SectionClickAction(onSelect, state, 1);
                        composer.updateRememberedValue(clickAction);
                    }
                    // Mirrors the theme branch with the language string, icon, flag, tag and index
                    // 1.
                    SettingsSection.show(title, R.drawable.ic_language, "language_section", languageFlag, (Callback) clickAction,
                            ComposeUtils.composableLambda(-598680200, new SectionContent(1, onSelect, callbacks, state), composer), composer, 196992);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
