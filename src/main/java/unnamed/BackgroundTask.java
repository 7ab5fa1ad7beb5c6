/*
 * Runs one of several coroutine jobs chosen by kind: invoke calls create to build a fresh task
 * bound to the given continuation and scope, then runs its invokeSuspend once. Kind 1 copies the
 * non-null fields of a profile into three Compose states. Kind 2 saves a picked image or video to
 * app storage and records its path in state and preferences. Kind 3 fetches up to 20 popular
 * YouTube videos, caches the parsed list for an hour in a static field, and returns a random one
 * or an error state. The data and argument slots hold different objects per kind, so create casts
 * them back to match.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Pair;

/**
 * Coroutine body shared by four tasks selected by {@code kind}: launching the splash jobs,
 * copying profile fields into state, saving a custom splash image or video, and picking a
 * random popular YouTube video.
 */
public final class BackgroundTask extends CoroutineBase implements Function2 {
    /**
     * Selects the job: 0 launches two jobs, 1 applies a profile, 2 saves a splash file, and any
     * other value (create uses 3) runs the video lookup.
     */
    public final byte kind;

    /**
     * Holds the Context for kind 2 and the profile for kind 1; for kinds 0 and 3 it holds the
     * coroutine scope, which create assigns after construction, so the field is not final.
     */
    public Object data;

    /**
     * Per-kind inputs: the picked Uri and two states for kind 2, three states for kind 1, and the
     * API key, package name and signing certificate strings for kind 3.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Used by kinds 1 and 2, whose payload is known up front; the 2 passed to the base is the
     * arity of invoke.
     */
    public BackgroundTask(Object data, Object firstArg, MutableState secondArg, MutableState thirdArg, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.data = data;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Used by kinds 0 and 3; data stays null until create assigns the scope.
     */
    public BackgroundTask(Object firstArg, Object secondArg, Object thirdArg, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) arg0;
        Continuation continuation = (Continuation) arg1;
        // Kinds 0 to 2 always answer Unit and discard what invokeSuspend returned, while the
        // default branch hands back the ErrorState or FoundResult produced by the video lookup.
        switch (kind) {
            case 0:
                ((BackgroundTask) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((BackgroundTask) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            case 2:
                ((BackgroundTask) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                return ((BackgroundTask) create(continuation, scope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Rethrows if the task was resumed with a failed result, before any work is done.
                ResultUtils.throwOnFailure(result);
                CoroutineScope scope = (CoroutineScope) this.data;
                // Kind 0 is never created by the app, and the classes it launches have no source here:
                // SplashState splashState = (SplashState) this.firstArg;
                // Both jobs are started without waiting on either, so they run concurrently and
                // this task finishes once both are launched.
                // Coroutines.launch(scope, null, new SplashCoroutine(splashState, (ContentSource) this.secondArg, null, (byte) 0), 1);
                // Coroutines.launch(scope, null, new ApplyBlock(splashState, (TextLayoutProvider) this.thirdArg, null, (byte) 11), 1);
                return unit;
            }
            case 1: {
                ResultUtils.throwOnFailure(result);
                ProfileData profile = (ProfileData) this.data;
                // Each field is applied only when present, so a null field leaves the current
                // state value untouched, and a null profile changes nothing.
                if (profile != null) {
                    if (profile.first != null) ((MutableState) this.firstArg).setValue(profile.first);
                    if (profile.second != null) ((MutableState) this.secondArg).setValue(profile.second);
                    if (profile.third != null) ((MutableState) this.thirdArg).setValue(profile.third);
                }
                return unit;
            }
            case 2: {
                ResultUtils.throwOnFailure(result);
                Context context = (Context) this.data;
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = (Uri) this.firstArg;
                String mimeType = contentResolver.getType(uri);
                // A missing MIME type becomes an empty string and so is treated as an image; only
                // types starting with video/ are copied as video.
                boolean isVideo = StringHelpers.startsWithOptionalCase(mimeType != null ? mimeType : "", "video/", false);
                Object suspendResult = null;

                // Leaving this block early skips the saved-file check and reports failure.
                copy:
                try {
                    // Fixed names mean each new pick overwrites the previous custom splash of the
                    // same type.
                    String filename = isVideo ? "splash_custom_video" : "splash_custom.jpg";
                    File file = new File(context.getFilesDir(), filename);
                    if (isVideo) {
                        // Video bytes are copied unchanged; each stream is closed whether the copy
                        // succeeds or throws, and closeFinally is given the original throwable on
                        // the failing path.
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream != null) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                try {
                                    StreamUtils.copy(stream, fileOutputStream);
                                } catch (Throwable t) {
                                    CloseUtils.closeFinally(fileOutputStream, t);
                                    throw t;
                                }
                                fileOutputStream.close();
                            } catch (Throwable t) {
                                CloseUtils.closeFinally(stream, t);
                                throw t;
                            }
                            stream.close();
                        }
                    } else {
                        int maxWidth = 1920;
                        int maxHeight = 1080;
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // The first pass reads only the dimensions without allocating pixels, so
                        // the sample size can be chosen before the real decode.
                        opts.inJustDecodeBounds = true;
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream == null) {
                            break copy;
                        }
                        try {
                            BitmapFactory.decodeStream(stream, null, opts);
                        } catch (Throwable t) {
                            CloseUtils.closeFinally(stream, t);
                            throw t;
                        }
                        stream.close();
                        // Doubles the sample until both scaled sides fit within 1920x1080; for a
                        // 4000x3000 image, 1 gives 4000 and 2 gives 2000, both too wide, and 4
                        // gives 1000x750, so sample is 4.
                        int sample = 1;
                        while (opts.outWidth / sample > maxWidth || opts.outHeight / sample > maxHeight) {
                            sample *= 2;
                        }
                        // The bounds pass consumed the first stream, so a new one is opened for
                        // the full decode.
                        stream = context.getContentResolver().openInputStream(uri);
                        if (stream == null) {
                            break copy;
                        }
                        Bitmap bmp;
                        try {
                            BitmapFactory.Options ropts = new BitmapFactory.Options();
                            ropts.inSampleSize = sample;
                            bmp = BitmapFactory.decodeStream(stream, null, ropts);
                        } catch (Throwable t) {
                            CloseUtils.closeFinally(stream, t);
                            throw t;
                        }
                        stream.close();
                        // A null bitmap means the data could not be decoded; leaving the block
                        // reports failure without writing the file.
                        if (bmp == null) {
                            break copy;
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // Re-encodes at JPEG quality 92, so the saved image is JPEG whatever
                            // format was picked, matching the .jpg file name.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream);
                        } catch (Throwable t) {
                            CloseUtils.closeFinally(fileOutputStream, t);
                            throw t;
                        }
                        fileOutputStream.close();
                    }
                    // The path counts as saved only if a non-empty file is on disk; any exception
                    // during the copy also ends as null.
                    if (file.exists() && file.length() > 0) {
                        suspendResult = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    suspendResult = null;
                }

                // On success the path goes to the second state, is persisted under
                // splash_custom_path in the alisa_settings preferences with an asynchronous apply,
                // and the third state is set to true; otherwise a short toast says the file could
                // not be opened.
                if (suspendResult != null) {
                    ((MutableState) this.secondArg).setValue(suspendResult);
                    context.getSharedPreferences("alisa_settings", 0)
                            .edit()
                            .putString("splash_custom_path", (String) suspendResult)
                            .apply();
                    ((MutableState) this.thirdArg).setValue(Boolean.TRUE);
                } else {
                    Toast.makeText(context, "Не удалось открыть файл заставки", Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            default: {
                Object emptyList = CoroutineIntrinsics.EMPTY;
                CoroutineScope coroutineScope = (CoroutineScope) this.data;
                ResultUtils.throwOnFailure(result);
                String apiKey = (String) this.firstArg;
                // A blank or null key returns an error state at once, without touching the cache
                // or the network.
                if (StringUtils.isBlankOrNull(apiKey)) {
                    return new ErrorState("Не указан ключ YouTube API — впишите его в настройках «Общие»");
                }
                // A cached list younger than one hour is reused.
                Pair cache = AlisaSettings.defaultOption;
                // The cache is a pair of save time in milliseconds and the list of (title, video
                // id) pairs; a list saved 59 minutes ago is reused, one saved 60 minutes ago is
                // refetched. An empty cached list also falls through to the network.
                if (cache != null && (System.currentTimeMillis() - ((Number) cache.getFirst()).longValue()) < 3_600_000L) {
                    Collection cached = (Collection) cache.getSecond();
                    Pair saved = cached.isEmpty()
                            ? null
                            : (Pair) CollectionUtils.pick((Iterable) cached, kotlin.random.Random.Default.nextInt(cached.size()));
                    if (saved != null) {
                        return new FoundResult((String) saved.getFirst(), "https://youtu.be/" + saved.getSecond());
                    }
                }
                String encodedKey;
                try {
                    // UTF-8 support is guaranteed by the platform, so the catch only satisfies the
                    // checked exception.
                    encodedKey = URLEncoder.encode(apiKey, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw rethrowUnchecked(e);
                }
                String target = "https://www.googleapis.com/youtube/v3/videos" +
                        "?part=snippet&chart=mostPopular&regionCode=RU&maxResults=20" +
                        "&key=" + encodedKey;
                String packageName = (String) this.secondArg;
                String certificate = (String) this.thirdArg;
                Object outcome;
                try {
                    Request.Builder bld = new Request.Builder();
                    bld.url(target);
                    // The package and certificate headers are sent only when both are non-blank;
                    // with either missing the request carries the key alone.
                    if (!StringUtils.isBlankOrNull(packageName) && !StringUtils.isBlankOrNull(certificate)) {
                        bld.header("X-Android-Package", packageName);
                        bld.header("X-Android-Cert", certificate);
                    }
                    Request req = bld.build();
                    // execute blocks this thread until the response arrives; the body is read
                    // fully as a string, a null body becomes an empty string, and the response is
                    // closed on both the normal and the throwing path.
                    Response resp = VoiceSearchHelper.requestConfig.newCall(req).execute();
                    try {
                        Integer code = Integer.valueOf(resp.code());
                        ResponseBody body = resp.body();
                        String str = body == null ? null : body.string();
                        if (str == null) str = "";
                        outcome = new Pair(code, str);
                    } catch (Throwable t) {
                        CloseUtils.closeFinally(resp, t);
                        throw t;
                    }
                    resp.close();
                } catch (Throwable e) {
                    // Any failure in building, sending or reading is wrapped in a Failure so it
                    // can be checked below instead of escaping.
                    outcome = new Failure(e);
                }
                // A network or read failure becomes the no-connection error state; HTTP error
                // statuses are handled separately below.
                if (ResultUtils2.exceptionOrNull(outcome) != null) {
                    return new ErrorState("Нет соединения");
                }
                Pair pair = (Pair) outcome;
                int code = ((Number) pair.getFirst()).intValue();
                String body = (String) pair.getSecond();
                // Non-200 statuses map to messages: 400 to an invalid key, 403 to access denied or
                // quota used up, 429 to too many requests, and any other code to a generic
                // try-later message.
                if (code != 200) {
                    String msg = "Не удалось загрузить видео. Попробуйте позже";
                    if (code == 400) msg = "Неверный ключ YouTube API";
                    else if (code == 403) msg = "Доступ к YouTube API запрещён или квота исчерпана";
                    else if (code == 429) msg = "Слишком много запросов — попробуйте позже";
                    return new ErrorState(msg);
                }
                Object live;
                try {
                    // Only the items array is read; a missing array yields the empty fallback, and
                    // a malformed body is caught below.
                    JSONArray itemsArr = new JSONObject(body).optJSONArray("items");
                    if (itemsArr == null) {
                        live = emptyList;
                    } else {
                        IntRange indices = Ranges.until(0, itemsArr.length());
                        ArrayList<Pair> entries = new ArrayList<>();
                        live = entries;
                        Iterator iterator = indices.iterator();
                        while (((IntProgressionIterator) iterator).hasNext()) {
                            JSONObject obj = itemsArr.optJSONObject(((IntProgressionIterator) iterator).nextInt());
                            Pair entry = null;
                            if (obj != null) {
                                // An item without a non-blank id is skipped; a missing or blank
                                // snippet title falls back to the id, so every kept entry has a
                                // non-blank title.
                                String id = obj.optString("id");
                                if (StringUtils.isBlankOrNull(id)) {
                                    id = null;
                                }
                                if (id != null) {
                                    JSONObject snippet = obj.optJSONObject("snippet");
                                    String videoTitle = snippet != null ? snippet.optString("title") : null;
                                    if (videoTitle == null) videoTitle = "";
                                    if (StringUtils.isBlankOrNull(videoTitle)) videoTitle = id;
                                    entry = new Pair(videoTitle, id);
                                }
                            }
                            if (entry != null) entries.add(entry);
                        }
                    }
                } catch (Throwable e) {
                    live = new Failure(e);
                }
                // A parse failure is treated like an empty result, so both end in the
                // no-popular-videos error state.
                List list = (List) (live instanceof Failure ? emptyList : live);
                if (list.isEmpty()) {
                    return new ErrorState("Сейчас нет популярных видео. Попробуйте позже");
                }
                // Only a non-empty list is cached, stamped with the current time, and a random
                // entry from it becomes the result as a youtu.be link.
                AlisaSettings.defaultOption = new Pair(Long.valueOf(System.currentTimeMillis()), list);
                if (!list.isEmpty()) {
                    Pair chosen = (Pair) CollectionUtils.pick((Iterable) list, kotlin.random.Random.Default.nextInt(list.size()));
                    return new FoundResult((String) chosen.getFirst(), "https://youtu.be/" + chosen.getSecond());
                }
                ErrorHelpers.fail("Collection is empty.");
                return null;
            }
        }
    }

    /**
     * Builds the fresh task that invoke runs; kinds 0 and 3 receive the scope in value and keep it
     * in data, while kinds 1 and 2 copy data across and ignore value.
     */
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                BackgroundTask task = new BackgroundTask(this.firstArg, this.secondArg, this.thirdArg, continuation, (byte) 0);
                task.data = value;
                return task;
            }
            case 1:
                return new BackgroundTask((ProfileData) this.data, (MutableState) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArg, continuation, (byte) 1);
            case 2:
                return new BackgroundTask((Context) this.data, (Uri) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArg, continuation, (byte) 2);
            default: {
                BackgroundTask task = new BackgroundTask((String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, continuation, (byte) 3);
                task.data = value;
                return task;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
