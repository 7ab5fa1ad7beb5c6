/*
 * Edit command that writes its text over the active composition, or over the selection when there
 * is no composition, and then collapses the selection to a cursor. The cursor is computed from the
 * post-replace selection and cursorPosition, then clamped to the content. equals and hashCode both
 * use the text value and cursorPosition.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;

public final class CommitTextCommand implements EditCommand {
    public final TextHolder text;

    public final int cursorPosition;

    public CommitTextCommand(String text, int newCursorPosition) {
        this(new TextHolder(text), newCursorPosition);
    }

    public CommitTextCommand(TextHolder text, int cursorPosition) {

        this.text = text;
        this.cursorPosition = cursorPosition;
    }

    @Override
    public final void applyTo(EditContext buffer) {
        // A compositionStart of -1 marks no composition, so the selection range is replaced
        // instead.
        if(buffer.compositionStart != -1) {
            buffer.replace(buffer.compositionStart, this.text.value, buffer.compositionEnd);
        }else {
            buffer.replace(buffer.selectionStart, this.text.value, buffer.selectionEnd);
        }

        // The base is selectionEnd when the selection after replace is collapsed, and -1
        // otherwise.
        int cursor = buffer.selectionStart - buffer.selectionEnd;
        if(cursor == 0) {
            cursor = buffer.selectionEnd;
        }else {
            cursor = -1;
        }

        // A positive cursorPosition counts from the base minus one; zero or negative counts back
        // by the text length. Example with base 5 and text "abc": position 1 gives 5, position 0
        // gives 2, and position -1 gives 1.
        int cursorIndex = cursor + this.cursorPosition;
        if(this.cursorPosition > 0) {
            cursorIndex += -1;
        }else {
            cursorIndex -= this.text.value.length();
        }

        // Clamped to 0..content length so no offset can leave the buffer; both selection ends get
        // the same value.
        int cursorCoerced = RangesUtils.coerceIn(cursorIndex, 0, buffer.content.length());
        buffer.setSelection(cursorCoerced, cursorCoerced);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }else if(!(other instanceof CommitTextCommand)) {
            return false;
        }else if(!ObjectUtils.equals(this.text.value, ((CommitTextCommand)other).text.value)) {
            return false;
        }else {
            return this.cursorPosition == ((CommitTextCommand)other).cursorPosition;
        }
    }

    @Override
    public final int hashCode() {
        // This uses the same two fields that equals compares, so equal commands hash alike.
        return this.text.value.hashCode() * 31 + this.cursorPosition;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CommitTextCommand(text='");
        sb.append(this.text.value);
        sb.append("', newCursorPosition=");

        return Strings.appendInt(sb, this.cursorPosition, ')');
    }
}
