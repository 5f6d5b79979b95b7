// Stand-in for Compose UI's EditingBuffer: the text being edited and its selection.
package unnamed;

public final class MeasureVisitorTarget {
    public final TextBuffer buffer;
    public int selectionStart;
    public int selectionEnd;

    public MeasureVisitorTarget(String text, int selectionStart, int selectionEnd) {
        this.buffer = new TextBuffer(text);
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    /** Deletes [start, end) and moves the selection ends the deletion passed over. */
    public void delete(int start, int end) {
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        buffer.delete(from, to);
        selectionStart = afterDelete(selectionStart, from, to);
        selectionEnd = afterDelete(selectionEnd, from, to);
    }

    private static int afterDelete(int offset, int from, int to) {
        if (offset >= to) {
            return offset - (to - from);
        }
        return Math.min(offset, from);
    }
}
