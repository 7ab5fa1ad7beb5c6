/*
 * Runs one whole-answer chat request as a coroutine body. The constructor stores the client, the
 * message list and the prompt string. invoke binds them to the caller's continuation through
 * create, and invokeSuspend makes a blocking OkHttp call and returns the answer text. For GigaChat
 * it tries the client's endpoints and throws the last error kept if none answers; for YandexGPT it
 * sends one request and reads result.alternatives[0].message.text. Both paths pass the token count
 * and the request and answer lengths to reportProgress.
 */
package unnamed;

// ChatCompletionJob's chat kinds, moved here: 1 asks GigaChat, any other value asks YandexGPT (whole answer at once).
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Pair;

public final class ChatCompletionJob extends CoroutineBase implements Function2 {
    /**
     * The prompt string (the constructor's str), passed as the third argument to both request
     * builders.
     */
    public final Object firstArg;
    /**
     * The message list (the constructor's list); the constructor takes it before the string, the
     * reverse of the field names.
     */
    public final Object secondArg;
    /**
     * The client that invokeSuspend casts per kind, so it must be a GigaChatClient when kind is 1
     * and a YandexGptClient otherwise.
     */
    public Object receiver;
    public final byte kind;

    public ChatCompletionJob(ChatClient chatClient, List list, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.receiver = chatClient;
        this.secondArg = list;
        this.firstArg = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Both cases do the same thing: build a fresh job bound to the given continuation, then
        // run it with Unit as the resumed value.
        switch (this.kind) {
            case 1:
                return ((ChatCompletionJob) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                return ((ChatCompletionJob) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Both kinds keep the client already held in receiver, and obj is unused.
        return switch (this.kind) {
            case 1 ->
                    new ChatCompletionJob((GigaChatClient) this.receiver, (List) this.secondArg, (String) this.firstArg, continuation, (byte) 1);
            // Any kind other than 1 is copied as kind 3, which again lands in invokeSuspend's
            // default branch.
            default -> new ChatCompletionJob((YandexGptClient) this.receiver, (List) this.secondArg, (String) this.firstArg, continuation, (byte) 3);
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind) {
                case 1: {
                    ResultUtils.throwOnFailure(obj);
                    GigaChatClient gigaChatClient = (GigaChatClient) this.receiver;
                    Iterator it = gigaChatClient.endpoints.iterator();
                    ApiException lastError = null;
                    // Each endpoint is tried in turn; the first successful answer is returned.
                    while (it.hasNext()) {
                        Pair apiEndpoint = (Pair) it.next();
                        String address = (String) apiEndpoint.getFirst();
                        boolean alternate = (Boolean) apiEndpoint.getSecond();
                        String model = gigaChatClient.config.model;
                        // Example: the endpoint pair (address, true) with configured model
                        // "GigaChat" sends "GigaChat-2". With any other model name, or a false
                        // flag, the configured model is sent unchanged.
                        if (alternate && model.equals("GigaChat")) {
                            model = "GigaChat-2";
                        }
                        String requestBody = gigaChatClient.buildRequestBody((List) this.secondArg, false, (String) this.firstArg, null, null, model);
                        try {
                            Response response = gigaChatClient.client.newCall(gigaChatClient.buildRequest(requestBody, address, false)).execute();
                            String content;
                            try {
                                ResponseBody responseBody = response.body();
                                // A missing body becomes "", so the error paths below still have a
                                // string to report.
                                String bodyText = responseBody != null ? responseBody.string() : null;
                                if (bodyText == null) {
                                    bodyText = "";
                                }
                                if (!response.isSuccessful()) {
                                    throw new ApiException(response.code(), bodyText);
                                }
                                // A reply with no choices array, or with blank content, counts as
                                // a failure with the HTTP code and raw body, so the loop moves on
                                // to the next endpoint.
                                JSONArray choices = new JSONObject(bodyText).optJSONArray("choices");
                                if (choices == null) {
                                    throw new ApiException(response.code(), bodyText);
                                }
                                JSONObject message = choices.getJSONObject(0).optJSONObject("message");
                                content = message != null ? message.optString("content") : null;
                                if (content == null) {
                                    content = "";
                                }
                                if (StringUtils.isBlank(content)) {
                                    throw new ApiException(response.code(), bodyText);
                                }
                                // The body is parsed a second time for usage. With no usage object
                                // the token count passed on is 0.
                                JSONObject usage = new JSONObject(bodyText).optJSONObject("usage");
                                int totalTokens = usage != null ? usage.optInt("total_tokens", 0) : 0;
                                gigaChatClient.reportProgress(totalTokens, requestBody.length(), content.length());
                            } catch (Throwable failure) {
                                CloseUtils.closeFinally(response, failure);
                                throw failure;
                            }
                            response.close();
                            return content;
                        } catch (ApiException apiException) {
                            lastError = apiException;
                            Log.w("GigaChat", "адрес " + address + " не ответил: " + lastError.message);
                        } catch (Throwable error) {
                            Log.w("GigaChat", "адрес " + address + " недоступен: " + error.getMessage());
                            String message = error.getMessage();
                            if (message == null) {
                                message = "";
                            }
                            lastError = new ApiException(-1, message);
                        }
                    }
                    // With an empty endpoint list nothing is tried, so the fixed -1 error is
                    // thrown.
                    throw lastError == null ? new ApiException(-1, "нет доступных адресов GigaChat") : lastError;
                }
                default: {
                    ResultUtils.throwOnFailure(obj);
                    YandexGptClient yandexGptClient = (YandexGptClient) this.receiver;
                    List list = (List) this.secondArg;
                    String str = (String) this.firstArg;
                    MediaType contentType = YandexGptClient.CONTENT_TYPE;
                    String requestJson = yandexGptClient.buildRequestJson(list, false, str, null, null);
                    Response response = yandexGptClient.httpClient.newCall(yandexGptClient.buildRequest(requestJson)).execute();
                    String text;
                    try {
                        ResponseBody body = response.body();
                        String bodyText = body != null ? body.string() : null;
                        if (bodyText == null) {
                            bodyText = "";
                        }
                        // Unlike GigaChat, YandexGPT is not retried. A non-2xx status throws
                        // YandexApiException, and a missing result, alternatives, message or text
                        // field throws from the strict get calls.
                        if (!response.isSuccessful()) {
                            throw new YandexApiException(response.code(), bodyText);
                        }
                        JSONObject result = new JSONObject(bodyText).getJSONObject("result");
                        text = result.getJSONArray("alternatives").getJSONObject(0).getJSONObject("message").getString("text");
                        JSONObject usage = result.optJSONObject("usage");
                        yandexGptClient.reportProgress(usage != null ? usage.optInt("totalTokens", 0) : 0, requestJson.length(), text.length());
                    } catch (Throwable failure) {
                        CloseUtils.closeFinally(response, failure);
                        throw failure;
                    }
                    response.close();
                    return text;
                }
            }
        } catch (Throwable thrown) {
            // Every failure, checked ones included, leaves through rethrowUnchecked. Its
            // RuntimeException return type only lets this throw statement compile, because the
            // helper itself throws.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
