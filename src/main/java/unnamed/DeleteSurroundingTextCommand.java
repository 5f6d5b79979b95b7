/*
 * Edit command that deletes a given number of characters after the selection end and before the
 * selection start. Both counts are checked on construction, and two commands with the same counts
 * compare equal.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements LayoutVisitor {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        boolean valid = false;
        // Both lengths must be non-negative; zero is allowed and deletes nothing on that side.
        if (lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            valid = true;
        }
        if (!valid) {
            ArgumentChecks.reportInvalid("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override // unnamed.LayoutVisitor
    public final void accept(MeasureVisitorTarget state) {
        int end = state.selectionEnd;
        TextBuffer buffer = state.buffer;
        int after = this.lengthAfterCursor;
        // The sum can wrap past Integer.MAX_VALUE. E.g. end 10 with after Integer.MAX_VALUE wraps
        // negative, and the test below catches it because the sum's sign differs from both
        // operands.
        int deleteEnd = end + after;
        // on int overflow, delete up to the end of the text
        if (((end ^ deleteEnd) & (after ^ deleteEnd)) < 0) {
            deleteEnd = buffer.length();
        }
        // The end is clamped to the text length. The later range is deleted first, so the earlier
        // range's offsets are not shifted by it.
        state.delete(state.selectionEnd, Math.min(deleteEnd, buffer.length()));
        int start = state.selectionStart;
        int before = this.lengthBeforeCursor;
        int deleteStart = start - before;
        // on int overflow, delete from the start of the text
        if (((start ^ deleteStart) & (before ^ start)) < 0) {
            deleteStart = 0;
        }
        // Clamped at 0, so asking for more characters than precede the cursor deletes from the
        // text start. E.g. start 3 and before 10 give -7, and 0..3 is deleted.
        state.delete(Math.max(0, deleteStart), state.selectionStart);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) obj;
        return this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Combines both counts with a multiplier of 31; e.g. (2, 5) hashes to 67.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return StringBuilders.appendAndClose(sb, this.lengthAfterCursor, ')');
    }
}
