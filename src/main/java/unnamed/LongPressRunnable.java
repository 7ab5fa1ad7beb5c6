package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.example.tv.WikiActivity;

/**
 * WikiActivity's actions by kind: 0 is OK held for 1 s (marks the press handled, so no click
 * follows on release, and starts voice search); 1 starts voice search. The recognizer's result
 * comes back to onActivityResult under speechRequestCode.
 */
public final class LongPressRunnable implements Runnable {
    public final WikiActivity activity;
    public final byte kind;

    public LongPressRunnable(WikiActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) activity.pressHandled = true;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ru-RU");
        try {
            activity.startActivityForResult(intent, activity.speechRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Голосовой ввод недоступен", Toast.LENGTH_SHORT).show();
        }
    }
}
