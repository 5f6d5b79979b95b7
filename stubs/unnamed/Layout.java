// Stand-in for a Compose foundation selectable text layout: the selected character range, -1 when none.
package unnamed;

public final class Layout {
    public int selectionStart = -1;
    public int selectionEnd = -1;
}
