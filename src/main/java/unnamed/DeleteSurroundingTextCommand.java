package unnamed;

/**
 * Deletes text around the selection; both lengths must be non-negative.
 */
public final class DeleteSurroundingTextCommand implements LayoutVisitor {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int i, int i2) {
        this.lengthBeforeCursor = i;
        this.lengthAfterCursor = i2;
        boolean z = false;
        if (i >= 0 && i2 >= 0) {
            z = true;
        }
        if (!z) {
            ArgumentChecks.reportInvalid("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + i + " and " + i2 + " respectively.");
        }
    }

    @Override // unnamed.LayoutVisitor
    public final void accept(MeasureVisitorTarget state) {
        // Deletes after the selection first so that selectionStart is still valid for the second
        // delete.
        int i = state.selectionEnd;
        TextBuffer buffer = state.buffer;
        int i2 = this.lengthAfterCursor;
        int i3 = i + i2;
        // on int overflow, delete up to the end of the text
        if (((i ^ i3) & (i2 ^ i3)) < 0) {
            i3 = buffer.length();
        }
        // Clamped to the buffer length, so an oversized lengthAfterCursor deletes only up to the
        // end.
        state.delete(state.selectionEnd, Math.min(i3, buffer.length()));
        int i4 = state.selectionStart;
        int i5 = this.lengthBeforeCursor;
        int i6 = i4 - i5;
        // on int overflow, delete from the start of the text
        if (((i4 ^ i6) & (i5 ^ i4)) < 0) {
            i6 = 0;
        }
        state.delete(Math.max(0, i6), state.selectionStart);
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
