/*
 * Keyed context menu entry carrying a label, an int icon value and a click callback.
 */
package unnamed;

public final class TextContextMenuItem extends Keyed {
    public final Options onClick;
    public final String label;
    public final int leadingIcon;

    public TextContextMenuItem(Object id, String title, int icon, Options handler) {
        super(id);
        this.label = title;
        this.leadingIcon = icon;
        this.onClick = handler;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextContextMenuItem(key=");
        // Builds text like TextContextMenuItem(key=k, label="Copy", leadingIcon=n), where
        // StringUtils.appendClosing adds the icon and the closing parenthesis.
        StringBuilder prefix = sb.append(this.key).append(", label=\"").append(this.label).append("\", leadingIcon=");
        return StringUtils.appendClosing(prefix, this.leadingIcon, ')');
    }
}
