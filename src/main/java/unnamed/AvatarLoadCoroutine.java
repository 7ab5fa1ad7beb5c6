/*
 * Runs one of three coroutine bodies, chosen by the kind byte. Kind 0 launches two child
 * coroutines into the scope it receives. Kind 1 fires one of two profile callbacks, at most once
 * per shown flag. Kind 2 hands its context, URI, map and two states to AvatarPhotoStore. invoke
 * first calls create to build a fresh instance bound to the given continuation, then runs
 * invokeSuspend on it. The fields first to fourth hold different types for each kind, so create
 * and invokeSuspend must cast them in the same order the matching constructor stored them.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class AvatarLoadCoroutine extends CoroutineBase implements Function2 {
    public final byte kind;
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Used for kinds 1 and 2, where receiver carries the ProfileData or the Context rather than a
     * scope.
     */
    public AvatarLoadCoroutine(Object receiver, Object first, Object second, Object third, MutableState fourth, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 0 only; receiver stays null here and is filled with the scope in create.
     */
    public AvatarLoadCoroutine(AvatarRepo repo, RequestData request, PreferenceStore store, ProfileState state, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.first = repo;
        this.second = request;
        this.third = store;
        this.fourth = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        switch (this.kind) {
            case 0:
                // Only kind 0 returns what invokeSuspend produced, which is the second launch's
                // result; kinds 1 and 2 always return Unit.
                return ((AvatarLoadCoroutine) this.create(cont, coroutineScope)).invokeSuspend(unit);
            case 1:
                ((AvatarLoadCoroutine) this.create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((AvatarLoadCoroutine) this.create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (this.kind) {
            case 0: {
                AvatarLoadCoroutine coroutine = new AvatarLoadCoroutine((AvatarRepo) this.first, (RequestData) this.second, (PreferenceStore) this.third, (ProfileState) this.fourth, continuation);
                // Storing the scope argument lets kind 0 launch into it; kinds 1 and 2 ignore
                // value and copy the existing receiver.
                coroutine.receiver = value;
                return coroutine;
            }
            case 1:
                return new AvatarLoadCoroutine((ProfileData) this.receiver, (MessengerState) this.first, (TripleFunction) this.second, (Function2) this.third, (MutableState) this.fourth, continuation, (byte) 1);
            default:
                return new AvatarLoadCoroutine((Context) this.receiver, (Uri) this.first, (SnapshotStateMap) this.second, (MutableState) this.third, (MutableState) this.fourth, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    ResultUtils.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    AvatarRepo repo = (AvatarRepo) this.first;
                    // The first launch's result is dropped and only the second one is returned;
                    // both pass null and 3 unchanged.
                    CoroutineLauncher.launch(scope, null, new CoroutineTask(repo, (RequestData) this.second, (PreferenceStore) this.third, null, (byte) 1), 3);
                    return CoroutineLauncher.launch(scope, null, new ApplyBlock(repo, (ProfileState) this.fourth, null, (byte) 6), 3);
                }
                case 1: {
                    MutableState shown = (MutableState) this.fourth;
                    ResultUtils.throwOnFailure(result);
                    ProfileData profile = (ProfileData) this.receiver;
                    // Callbacks run only when the profile exists, is ready, has not been shown yet
                    // and the messenger is not busy.
                    if (profile != null && profile.ready && !(Boolean) shown.getValue() && !((MessengerState) this.first).busy) {
                        String firstText = profile.first;
                        // Null and blank strings are both normalized to null, so later checks only
                        // test for null.
                        if (firstText == null || StringUtils.isBlank(firstText)) {
                            firstText = null;
                        }

                        String secondText = profile.second;
                        if (secondText == null || StringUtils.isBlank(secondText)) {
                            secondText = null;
                        }

                        String thirdText = profile.third;
                        if (thirdText == null || StringUtils.isBlank(thirdText)) {
                            thirdText = null;
                        }

                        // A present third string takes precedence. For example, first "A", blank
                        // second and third "C" gives apply("A", "", "C"). Otherwise both first and
                        // second are required: "A", "B" and a blank third gives invoke("A", "B").
                        // With only first present, nothing fires and shown stays false, so a later
                        // run can try again.
                        if (thirdText != null) {
                            // The flag is set before the callback, so a repeat run skips even if
                            // the callback throws.
                            shown.setValue(Boolean.TRUE);
                            ((TripleFunction) this.second).apply(firstText == null ? "" : firstText, secondText != null ? secondText : "", thirdText);
                        } else if (firstText != null && secondText != null) {
                            shown.setValue(Boolean.TRUE);
                            ((Function2) this.third).invoke(firstText, secondText);
                        }
                    }
                    return unit;
                }
                default: {
                    return new AvatarPhotoStore((Context) this.receiver, (Uri) this.first, (SnapshotStateMap) this.second, (MutableState) this.third, (MutableState) this.fourth).invokeSuspend(result);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at runtime; the RuntimeException return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
