/*
 * Runs once as a two-argument coroutine block. It logs the avatar id from firstArg. If the
 * AtomicReference in secondArg holds a WebView at that moment, it posts an AvatarSceneTask to that
 * view's queue, built from the scope, the view and the id. invoke builds a fresh instance through
 * create, which stores the scope in receiver, and then runs invokeSuspend on it at once.
 */
package unnamed;

// ChatRequestJob's kind 0, moved here: the avatar scene's effect keyed on the pack (AvatarSceneKt) posts AvatarSceneTask to the WebView.
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

public final class StringEffectFunction extends CoroutineBase implements Function2 {
    public final Object firstArg;
    public final Object secondArg;
    public Object receiver;
    public final byte kind;

    public StringEffectFunction(Object first, Object second, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call works on a new instance, so receiver is never shared between runs; whatever
        // invokeSuspend returns is dropped and Unit is returned.
        StringEffectFunction chatRequestJob = (StringEffectFunction) create(continuation, coroutineScope);
        chatRequestJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The casts require firstArg to be a String and secondArg an AtomicReference, otherwise a
        // ClassCastException is thrown here; the copy's kind is always 0.
        StringEffectFunction chatRequestJob = new StringEffectFunction((String) this.firstArg, (AtomicReference) this.secondArg, continuation, (byte) 0);
        chatRequestJob.receiver = obj;
        return chatRequestJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
        String avatarId = (String) this.firstArg;
        Log.i("Avatar3D", "[диаг] avatarId для сцены: ".concat(avatarId));
        WebView webView = (WebView) ((AtomicReference) this.secondArg).get();
        // The reference may still be empty when this runs; then nothing is posted and nothing
        // retries.
        if (webView != null) {
            webView.post(new AvatarSceneTask(coroutineScope, webView, avatarId));
        }
        return Unit.INSTANCE;
    }
}
