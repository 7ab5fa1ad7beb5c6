/*
 * Error listener for a MediaPlayer: it logs the error codes, releases the player, drops the
 * holder's reference and resolves the waiting deferred with false.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import android.media.MediaPlayer;
import android.util.Log;

public final class PlayerErrorHandler implements MediaPlayer.OnErrorListener {
    public final CompletableDeferred deferred;
    public final TextToSpeechManager playerHolder;


    public PlayerErrorHandler(TextToSpeechManager holder, CompletableDeferred deferred) {
        this.playerHolder = holder;
        this.deferred = deferred;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Object extra1 = extra;
        Object what1 = what;
        Log.e("AlisaVoice", "MediaPlayer не смог проиграть Ogg/Opus (what=" + what1 + ", extra=" + extra1 + ")");
        MediaPlayer mediaPlayer = mp;
        try {
            // Release errors are swallowed so the deferred below is still completed.
            mediaPlayer.release();
        } catch (Throwable th) {
        }
        // The reference is cleared only if it still points at this player, so a newer player
        // already installed is kept.
        if (this.playerHolder.mediaPlayer == mp) {
            this.playerHolder.mediaPlayer = null;
        }
        if (!this.deferred.isCompleted()) {
            this.deferred.complete(Boolean.FALSE);
        }
        // Returning true marks the error handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
