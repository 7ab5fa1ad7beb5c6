/*
 * Marks a chat as current and asks the system speech recognizer for free-form Russian input, with
 * the answer coming back under request code 42.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.example.tv.teletype.TeletypeActivity;

/** Kind 1: opens the chat callerId and starts voice input for it (request 42). */
public final class ActivityTextTask implements Runnable {
    public final TeletypeActivity activity;
    public final String text;
    public final byte kind;

    public ActivityTextTask(TeletypeActivity activity, String text, byte kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // This is set before launching, so the chat is switched even when no recognizer is
        // installed.
        activity.currentChatId = text;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU");
        try {
            activity.startActivityForResult(intent, 42);
        } catch (ActivityNotFoundException e) {
            // When no app handles the recognize intent, the page shows a status line instead of
            // the exception escaping.
            activity.runJs("window.teletypeStatus('Голосовой ввод недоступен')");
        }
    }
}
