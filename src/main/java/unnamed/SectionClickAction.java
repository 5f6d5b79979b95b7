package unnamed;

import kotlin.Unit;

/**
 * A section header's click: onSelect gets the section's number (0 theme, 1 language), or null when
 * that section is open, so the click shuts it.
 */
public final class SectionClickAction implements Callback {
    private final Options onSelect;
    private final SettingsState state;
    private final int which;

    public SectionClickAction(Options onSelect, SettingsState state, int which) {
        this.onSelect = onSelect;
        this.state = state;
        this.which = which;
    }

    @Override
    public Object call() {
        // which 0 reads the theme flag; any other value reads the language flag.
        boolean open = which == 0 ? state.themeFlag : state.languageFlag;
        // null shuts the section that is open; the number opens it.
        onSelect.invoke(open ? null : which);
        return Unit.INSTANCE;
    }
}
