/*
 * Sends chat requests to a remote chat-completions API over OkHttp, using an OAuth bearer token
 * that obtainAccessToken fetches and caches in accessToken and tokenExpiresAt. streamChat and chat
 * hand the work to StreamChatBlock and ChatCompletionJob, passing them this client.
 * buildRequestBody turns the history and options into the JSON payload, and buildRequest wraps it
 * in an authorized POST, fetching a token first when the cached one is missing or close to expiry.
 * Streaming progress reaches the optional progressListener through reportProgress. Checked
 * exceptions are rethrown unchanged via rethrowFromThrowable.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.Continuation;
import android.util.Base64;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Pair;

/**
 * Клиент GigaChat с поддержкой стриминга (SSE) и колбэком прогресса.
 */
public final class GigaChatClient implements ChatClient {

    /**
     * Supplies either the authorization key or, when that key is blank, clientId and clientSecret.
     */
    public final AuthConfig config;
    public final OkHttpClient client;

    /**
     * Cached OAuth token and its expiry in epoch milliseconds; volatile so that a value written by
     * one thread's refresh is visible to the others.
     */
    public volatile String accessToken;
    public volatile long tokenExpiresAt;

    /**
     * Two (URL, Boolean) pairs, set once in the constructor.
     */
    public final List endpoints;

    /** Колбэк прогресса стрима: число = суммарно сгенерированных токенов. */
    public ProgressCallback progressListener;

    public GigaChatClient(AuthConfig config) {
        try {
            this.config = config;
            Pair[] endpointArray = new Pair[] {
                new Pair("https://gigachat.devices.sberbank.ru/api/v1/chat/completions", Boolean.FALSE),
                new Pair("https://api.giga.chat/v1/chat/completions", Boolean.TRUE)
            };
            this.endpoints = CollectionHelpers.listOf(endpointArray);

            // Сертификат проверяется по доверенным корням системы, имя хоста — как обычно
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted roots, so
            // server certificates are checked against the system CA store.
            trustFactory.init((KeyStore) null);
            // The first manager is taken as the X509 one, and OkHttp needs this same manager next
            // to the socket factory to build certificate chains.
            X509TrustManager trustManager = (X509TrustManager) trustFactory.getTrustManagers()[0];
            TrustManager[] trustManagers = new TrustManager[] {
                trustManager
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            clientBuilder.hostnameVerifier(new SystemHostnameVerifier());
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            // The read timeout is longer than connect and write because a response, especially a
            // stream, may go up to two minutes between reads before the call fails.
            clientBuilder.readTimeout(120L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            OkHttpClient httpClientA = clientBuilder.build();
            this.client = httpClientA;
        } catch (Throwable thrown) {
            // rethrowFromThrowable rethrows the original throwable unchanged, so callers see the
            // real exception type; the throw here never completes and only marks the path as
            // ending.
            throw rethrowFromThrowable(thrown);
        }
    }

    @Override
    public void setListener(ProgressCallback callback) {
        this.progressListener = callback;
    }

    /** Прогреть OAuth-токен. */
    @Override
    public void prefetchToken() {
        // Errors are swallowed, so a failed prefetch leaves the cache empty and the next
        // obtainAccessToken call tries the request again.
        try {
            obtainAccessToken();
        } catch (Throwable th) {
            // ignored
        }
    }

    @Override
    public Flow streamChat(List list, String str, Double d2, Integer num) {
        // The trailing null and 1 go to StreamChatBlock as given; callbackFlow is cold, so no
        // request starts until the flow is collected.
        StreamChatBlock block = new StreamChatBlock(this, list, str, d2, num, null, (byte) 1);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return FlowKt.callbackFlow(block);
    }

    @Override
    public Object chat(List list, String str, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // The completion runs on IoDispatcher, which keeps the blocking HTTP calls off the
        // caller's dispatcher; the result or the suspension marker comes back through
        // continuation.
        return Coroutines.runWithContext(IoDispatcher.INSTANCE, new ChatCompletionJob(this, list, str, null, (byte) 1), continuation);
    }


    /**
     * Returns a usable token, otherwise performs a blocking POST to the OAuth endpoint and stores
     * the new token and expiry before returning it.
     */
    public String obtainAccessToken() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String str = this.accessToken;
            // The cache is reused only while more than 60 000 ms remain; with an expiry of 1 000
            // 000 it is reused up to 939 999 and refreshed from 940 000 on.
            if (str != null && currentTimeMillis < this.tokenExpiresAt - 60000) {
                return str;
            }
            String base64Credentials;
            // A non-blank authorizationKey is trimmed and sent as the Basic credential without
            // re-encoding; otherwise clientId:clientSecret is Base64-encoded here.
            if (!StringUtils.isBlank(this.config.authorizationKey)) {
                String str2 = this.config.authorizationKey;

                CharSequence charSequenceF = StringUtils.trim(str2);
                base64Credentials = charSequenceF.toString();
            } else {
                String str3 = this.config.clientId;
                String str4 = this.config.clientSecret;

                byte[] bytes = CaseUtils.concat(str3, ":", str4).getBytes(TextCharsets.utf8);
                // Flag 2 is Base64.NO_WRAP, which keeps the header value on a single line.
                base64Credentials = Base64.encodeToString(bytes, 2);
            }

            // Тело формы: scope=GIGACHAT_API_PERS
            ArrayList names = new ArrayList<>();
            ArrayList values = new ArrayList<>();
            // The name and the value go through the same encoding with the same reserved-character
            // set before FormBody receives them.
            names.add(UrlEncoding.canonicalize("scope", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
            values.add(UrlEncoding.canonicalize("GIGACHAT_API_PERS", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
            FormBody formBodyBuild = new FormBody(names, values);

            Request.Builder request = new Request.Builder();
            request.url("https://ngw.devices.sberbank.ru:9443/api/v2/oauth");

            request.header("Authorization", "Basic " + base64Credentials);

            // Each token request sends a fresh random UUID as the RqUID header.
            String str5 = UUID.randomUUID().toString();
            request.header("RqUID", str5);

            request.header("Accept", "application/json");
            request.method("POST", formBodyBuild);

            Request oAuthRequest = request.build();

            Response response = this.client.newCall(oAuthRequest).execute();
            String strOptString;
            try {
                ResponseBody responseBody = response.body();
                String strI = responseBody != null ? responseBody.string() : null;
                // A missing body becomes empty text, so the error paths below still have a string
                // to report.
                if (strI == null) {
                    strI = "";
                }

                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), strI);
                }

                JSONObject json = new JSONObject(strI);
                strOptString = json.optString("access_token");

                // A successful status without an access_token still fails, carrying the raw body.
                if (StringUtils.isBlank(strOptString)) {
                    throw new ApiException(response.code(), strI);
                }

                this.accessToken = strOptString;
                // expires_at is read as epoch milliseconds to match currentTimeMillis; when it is
                // absent the token is kept for 1 500 000 ms, i.e. 25 minutes from the start of
                // this call.
                this.tokenExpiresAt = json.optLong("expires_at", currentTimeMillis + 1500000);
            } catch (Throwable th) {
                // On any failure the response is closed together with the original throwable
                // before that throwable propagates; on success it is closed just below.
                try {
                    throw th;
                } finally {
                    CloseUtils.closeFinally(response, th);
                }
            }
            response.close();
            return strOptString;
        } catch (Throwable thrown) {
            throw rethrowFromThrowable(thrown);
        }
    }


    /**
     * Calls obtainAccessToken first, so it may block on a network round trip; stream selects an
     * event-stream Accept header instead of JSON.
     */
    public Request buildRequest(String body, String url, boolean stream) {
        Request.Builder request = new Request.Builder();
        request.url(url);

        String token = obtainAccessToken();
        request.header("Authorization", "Bearer ".concat(token));

        String accept = stream ? "text/event-stream" : "application/json";
        request.header("Accept", accept);

        request.method("POST", RequestBodies.create(body, MediaTypes.parse("application/json")));

        return request.build();
    }

    /**
     * Serializes the payload as an optional system message followed by each history entry's role
     * and content in order, then model, temperature, max_tokens and the stream flag.
     */
    public String buildRequestBody(List history, boolean stream, String systemPrompt, Double tempParam, Integer maxTokensParam, String model) {
        String str;
        try {
            JSONArray jSONArray = new JSONArray();

            String basePrompt = systemPrompt;
            // Only null gets the built-in Russian prompt for a spoken TV assistant, which asks for
            // plain text and for single-line command replies for opening apps or searching; an
            // empty or blank string drops the system message entirely.
            if (systemPrompt == null) {
                basePrompt = "Ты — голосовой ассистент на телевизоре. Твой ответ произносят вслух, поэтому пиши обычным текстом: без списков, нумерации, markdown и эмодзи. " +
                        "Отвечай по-русски, дружелюбно и живо. Когда просят рассказать историю, сказку или объяснить тему — рассказывай подробно и увлекательно, не обрывайся на пару предложений, можешь выдавать длинные тексты на несколько страниц. " +
                        "Помни предыдущие реплики разговора: если просят «продолжай», «дальше» или «расскажи подробнее» — продолжай с того места, где остановился. " +
                        "Если пользователь просит открыть, запустить, включить или показать какое-нибудь приложение или программу на телевизоре — ответь ТОЛЬКО строкой в формате «ОТКРОЙ: название приложения», без лишнего текста. " +
                        "Если пользователь спрашивает про актуальные новости, события, погоду, курс валют, спорт, цены, последние фильмы или другую свежую информацию, которой не могло быть в твоих знаниях, — ответь ТОЛЬКО строкой в формате «ПОИСК: запрос для поиска», без лишнего текста. " +
                        "Во всех остальных случаях отвечай обычным текстом.";
            }

            if (!StringUtils.isBlank(basePrompt)) {
                JSONObject sysMessage = new JSONObject();
                sysMessage.put("role", "system");
                sysMessage.put("content", basePrompt);
                jSONArray.put(sysMessage);
            }

            // History must hold ChatMessage2 elements; any other element type fails the cast, and
            // that error is rethrown.
            for (ChatMessage2 message : (List<ChatMessage2>) history) {
                JSONObject msgItem = new JSONObject();
                msgItem.put("role", message.role);
                msgItem.put("content", message.content);
                jSONArray.put(msgItem);
            }

            // When a value is unset, temperature defaults to 0.3 and max_tokens to 6000.
            double temperature = tempParam != null ? tempParam.doubleValue() : 0.3;

            JSONObject rootBody = new JSONObject();
            rootBody.put("model", model);
            rootBody.put("messages", jSONArray);
            rootBody.put("temperature", temperature);
            rootBody.put("max_tokens", maxTokensParam != null ? maxTokensParam.intValue() : 6000);
            rootBody.put("stream", stream);

            str = rootBody.toString();
        } catch (Throwable th) {
            throw rethrowFromThrowable(th);
        }
        return str;
    }

    /**
     * Reports totalChars when it is positive; otherwise it estimates a quarter of sequenceNumber
     * plus totalBytes, so 3 and 401 give 101, and sums under 4 give 0, which is not reported. The
     * listener is read into a local, so a concurrent setListener(null) cannot cause a call on
     * null.
     */
    public void reportProgress(int totalChars, int sequenceNumber, int totalBytes) {
        if (totalChars > 0) {
            ProgressCallback callback = this.progressListener;
            if (callback != null) callback.onProgress(totalChars);
        } else {
            int estimate = (sequenceNumber + totalBytes) / 4;
            if (estimate > 0) {
                ProgressCallback callback2 = this.progressListener;
                if (callback2 != null) callback2.onProgress(estimate);
            }
        }
    }

    /**
     * The cast to the inferred unchecked type T lets any throwable escape without a throws clause;
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowFromThrowable(Throwable th) throws T {
        throw (T) th;
    }
}
