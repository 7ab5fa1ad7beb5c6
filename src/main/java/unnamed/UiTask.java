/*
 * A Runnable that tells TeletypeActivity's page what changed. Kind 6 sets a closed status, and
 * every other kind, listed or not, calls teletypeRefresh.
 */
package unnamed;

import com.example.tv.teletype.TeletypeActivity;

/** TeletypeActivity's page updates: 0, 4, 5 chats changed (sent, received, read); 6 link closed. */
public final class UiTask implements Runnable {
    public final TeletypeActivity activity;
    public final byte kind;

    public UiTask(TeletypeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 6) activity.runJs("window.teletypeStatus('Соединение закрыто')");
        else activity.runJs("window.teletypeRefresh()");
    }
}
