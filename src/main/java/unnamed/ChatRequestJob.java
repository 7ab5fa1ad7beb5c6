/*
 * Runs as a two-argument coroutine block that starts two observers. invoke casts its arguments to
 * a scope and a continuation, gets a fresh job from create and runs it with Unit as the resume
 * value. create casts firstArg and secondArg to ObservedState and StateObserver, builds a kind 2
 * job and stores the scope as its receiver, which invokeSuspend then reads back. The body launches
 * ObserveJob kinds 1 and 2 on that scope with the same state and observer.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.util.Log;
import android.webkit.WebView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Pair;

/**
 * Any kind starts two observers. The chat kinds (1 GigaChat, 3 YandexGPT) are in ChatCompletionJob,
 * kind 0 (the avatar scene's pack effect) is StringEffectFunction.
 */
public final class ChatRequestJob extends CoroutineBase implements Function2 {
    public final Object firstArg;
    public final Object secondArg;
    public Object receiver;
    public final byte kind;

    public ChatRequestJob(Object first, Object second, Continuation continuation, byte b) {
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
        switch (this.kind) {
            default:
                // Every kind reaches this default branch, and the body runs on the new instance
                // from create, not on this one.
                return ((ChatRequestJob) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Both kinds store the scope passed in obj as receiver.
        return switch (this.kind) {
            default -> {
                ChatRequestJob observeJob = new ChatRequestJob((ObservedState) this.firstArg, (StateObserver) this.secondArg, continuation, (byte) 2);
                observeJob.receiver = obj;
                yield observeJob;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind) {
                default: {
                    // This runs before either launch, so a throw here leaves no observer started.
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                    ObservedState observedState = (ObservedState) this.firstArg;
                    StateObserver stateObserver = (StateObserver) this.secondArg;
                    Coroutines.launch(coroutineScope, null, new ObserveJob(observedState, stateObserver, null, (byte) 1), 1);
                    // The first launch's handle is dropped, and only this second one is returned.
                    return Coroutines.launch(coroutineScope, null, new ObserveJob(observedState, stateObserver, null, (byte) 2), 1);
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and the throwable leaves as is; the
        // method never returns normally.
        throw (T) thrown;
    }
}
