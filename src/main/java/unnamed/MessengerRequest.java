/*
 * Coroutine body that makes one blocking HTTP call through OkHttp to the client's homeserver. It
 * returns an ApiResponse holding the status code and the reply parsed as a JSON object, or null
 * JSON when parsing fails. invoke builds a fresh copy through create, carrying the client, path,
 * token, method and body, and runs it with Unit. The response is closed on both the success path
 * and the failure path.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.util.Log;

import java.util.regex.Pattern;

import org.json.JSONObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

public final class MessengerRequest extends CoroutineBase implements Function2 {
    /**
     * Set by create and read as the CoroutineScope when the body starts.
     */
    public Object scope;
    public final MatrixClient client;
    public final String path;
    public final String token;
    public final JSONObject body;
    public final String method;

    public MessengerRequest(Continuation continuation, MatrixClient client, String path, String token, String method, JSONObject body) {
        super(2, continuation);
        this.client = client;
        this.path = path;
        this.token = token;
        this.body = body;
        this.method = method;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((MessengerRequest) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        JSONObject body = this.body;
        String method = this.method;
        // Each invocation gets its own instance holding the same request data, so runs do not
        // share scope.
        MessengerRequest messengerRequest = new MessengerRequest(continuation, this.client, this.path, this.token, method, body);
        messengerRequest.scope = obj;
        return messengerRequest;
    }

    // Sends the request, logs its status and duration and parses the reply as JSON
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // A resumption carrying a failure rethrows it here, before any request is built.
        ResultUtils.throwOnFailure(obj);
        MatrixClient matrixClient = this.client;
        // Trailing slashes are stripped so that, for a path starting with '/', "host/" + "/rooms"
        // becomes "host/rooms" and not "host//rooms".
        String base = StringUtils.trimEnd((String) matrixClient.homeserver, '/');
        String path = this.path;
        String url = base + path;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        String token = this.token;
        // Without a token the request goes out with no Authorization header.
        if (token != null) {
            builder.header("Authorization", "Bearer ".concat(token));
        }
        Pattern pattern = Patterns.PATTERN;
        MediaType mediaType = MediaTypes.parse("application/json");
        String method = this.method;
        Object missing = null;
        JSONObject body = this.body;
        RequestBody requestBody;
        // Without a JSON body, GET sends no body and every other method sends an empty one,
        // because OkHttp rejects a null body for methods such as POST.
        if (body == null) {
            if (method.equals("GET")) {
                requestBody = null;
            } else {
                byte[] bytes = new byte[0];
                Util.checkOffsetAndCount(0L, 0L, 0L);
                requestBody = RequestBody.create(bytes, mediaType, 0, 0);
            }
        } else {
            String json = body.toString();
            requestBody = RequestBodies.create(json, mediaType);
        }
        builder.method(method, requestBody);
        // The clock starts before the call, so the logged time covers the network exchange and
        // reading the body.
        long currentTimeMillis = System.currentTimeMillis();
        OkHttpClient httpClient = (OkHttpClient) matrixClient.httpClient;
        Request request = builder.build();
        // execute blocks the current thread; if it throws, no response exists and nothing needs
        // closing.
        Response response = new RealCall(httpClient, request, false).execute();
        int code = response.code();
        ApiResponse apiResponse;
        try {
            ResponseBody responseBody = response.body();
            // A missing body is treated as zero bytes, which then fails to parse and gives null
            // JSON.
            byte[] bytes = responseBody != null ? responseBody.bytes() : new byte[0];
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            Object parsed;
            // Parse errors become a Failure and then null JSON, so empty or non-object replies
            // still return their status code.
            try {
                parsed = new JSONObject(new String(bytes, Charsets.UTF_8));
            } catch (Throwable e) {
                parsed = new Failure(e);
            }
            JSONObject json = (JSONObject) (!(parsed instanceof Failure) ? parsed : missing);
            // Only the part of the path before the first '?' is logged, so "/sync?since=x" shows
            // as "/sync".
            Log.i("Messenger", method + " " + StringUtils.substringBefore(path, '?') + " → " + code + " за " + elapsed + " мс");
            apiResponse = new ApiResponse(code, json);
        } catch (Throwable e) {
            try {
                // Any error while reading or parsing is rethrown unchanged, and the finally block
                // still closes the response with that error attached.
                throw rethrowUnchecked(e);
            } finally {
                CloseUtils.closeFinally(response, e);
            }
        }
        // On success the response is closed only after the body has been fully read and parsed.
        response.close();
        return apiResponse;
    }

    // Kotlin has no checked exceptions: an IOException from reading the body passes through as it is.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
