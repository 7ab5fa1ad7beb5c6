/*
 * Runs emoji processing over text as it is typed into a TextInputView, once the shared
 * EmojiManager is configured. onTextChanged is the only watcher callback that acts: it skips edit
 * mode and a disabled watcher, then either processes the inserted range directly or registers an
 * init callback, depending on the manager's load state. refreshEmojis reprocesses a whole attached
 * EditText and then puts its selection back.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public boolean enabled;
    public final TextInputView view;
    /**
     * Created lazily on the first edit that needs it and then reused, so later edits register the
     * same callback object rather than a new one each time.
     */
    public EmojiInitCallback spanHelper;

    public EmojiTextWatcher(TextInputView view) {
        this.view = view;
        this.enabled = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int deleted, int added) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int removed, int added) {
        TextInputView rbVar = this.view;
        if (rbVar.isInEditMode() || !this.enabled || !EmojiManager.isConfigured()) {
            return;
        }
        // Only edits that add at least as many characters as they remove, on Spannable text, are
        // handled; replacing 3 characters with 1 (removed=3, added=1) is skipped.
        if (removed <= added && (text instanceof Spannable)) {
            int c = EmojiManager.getInstance().getLoadState();
            if (c != 0) {
                if (c == 1) {
                    Spannable spannable = (Spannable) text;
                    // Load state 1 processes just the inserted span; typing 2 characters at index
                    // 5 processes 5 to 7.
                    EmojiManager.getInstance().process(spannable, start, start + added, 0);
                    return;
                } else if (c != 3) {
                    return;
                }
            }
            // Reached only for load state 0 or 3; every other state has already returned.
            EmojiManager a = EmojiManager.getInstance();
            EmojiInitCallback spanHelper = this.spanHelper;
            if (spanHelper == null) {
                EmojiInitCallback helper = new EmojiInitCallback(rbVar);
                this.spanHelper = helper;
                spanHelper = helper;
            }
            a.registerInitCallback(spanHelper);
        }
    }

    public static void refreshEmojis(EditText editText, int compatInitState) {
        // Does nothing unless the passed state is 1, the view exists and it is attached to a
        // window.
        if (compatInitState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int selStart = Selection.getSelectionStart(text);
            int selEnd = Selection.getSelectionEnd(text);
            EmojiManager a = EmojiManager.getInstance();
            // A null Editable is treated as length 0.
            int length = text == null ? 0 : text.length();
            a.process(text, 0, length, 0);
            // Re-applies the selection read before processing: both ends valid restores the range,
            // one valid end places the cursor there, and neither leaves it untouched.
            if (selStart < 0) {
                if (selEnd >= 0) {
                    Selection.setSelection(text, selEnd);
                }
            } else if (selEnd >= 0) {
                Selection.setSelection(text, selStart, selEnd);
            } else {
                Selection.setSelection(text, selStart);
            }
        }
    }
}
