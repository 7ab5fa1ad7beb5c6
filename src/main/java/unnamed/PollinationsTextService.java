/*
 * Sends chat conversations to the Pollinations OpenAI-compatible text endpoint and returns the
 * assistant's reply text. buildRequestBody turns a message history into a JSON payload with a
 * fixed system prompt first, and sendPrompt posts a body to the endpoint over the shared OkHttp
 * client, mapping HTTP failures to ApiException. complete and stream delegate the actual work to
 * NetworkWorker and StreamFlow, which receive this service instance, and the registered
 * ChatListener is kept in a public field.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.BufferOverflow;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Chat backend on the free Pollinations text API. */
public final class PollinationsTextService implements ChatApi {
    private static final String ENDPOINT = "https://text.pollinations.ai/openai";
    /**
     * Tells the model to answer in plain spoken-style Russian, and to answer app-launch requests
     * and fresh-information questions with only a single prefixed command line.
     */
    private static final String SYSTEM_PROMPT =
            "Ты — голосовой ассистент на телевизоре. Твой ответ произносят вслух, поэтому пиши обычным текстом: без списков, нумерации, markdown и эмодзи. Отвечай по-русски, дружелюбно и живо. " +
            "Когда просят рассказать историю, сказку или объяснить тему — рассказывай подробно и увлекательно, не обрывайся на пару предложений, можешь выдавать длинные тексты на несколько страниц. Помни предыдущие реплики разговора: если просят «продолжай», «дальше» или «расскажи подробнее» — продолжай с того места, где остановился. " +
            "Если пользователь просит открыть, запустить, включить или показать какое-нибудь приложение или программу на телевизоре — ответь ТОЛЬКО строкой в формате «ОТКРОЙ: название приложения», без лишнего текста. " +
            "Если пользователь спрашивает про актуальные новости, события, погоду, курс валют, спорт, цены, последние фильмы или другую свежую информацию, которой не могло быть в твоих знаниях, — ответь ТОЛЬКО строкой в формате «ПОИСК: запрос для поиска», без лишнего текста. " +
            "Во всех остальных случаях отвечай обычным текстом.";

    public ChatListener callback;
    public final List<String> models = CollectionHelpers.listOf(new String[]{"openai", "openai-fast"});
    public final OkHttpClient client;

    public PollinationsTextService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(90L, TimeUnit.SECONDS);
        // A call timeout of 0 disables OkHttp's whole-call limit, so long replies are bounded only
        // by the 30 s connect and 90 s per-read timeouts.
        builder.callTimeout(0L, TimeUnit.SECONDS);
        this.client = builder.build();
    }

    @Override
    public Object complete(
            List<ChatMessage2> messages,
            String model,
            Continuation<? super String> continuation) {
        // The request runs inside IoDispatcher, so the blocking network work stays off the
        // caller's thread; the coroutine result comes back through the continuation.
        return Launcher.withContext(
                IoDispatcher.INSTANCE,
                new NetworkWorker(this, messages, null, (byte) 3),
                continuation);
    }

    public String sendPrompt(String requestBody)
            throws IOException, JSONException, ApiException {
        Request.Builder builder = new Request.Builder();
        builder.url(ENDPOINT);
        builder.header("Content-Type", "application/json");
        builder.header("User-Agent", "DrugGPT-TV/1.0");
        builder.method("POST", RequestBodies.create(requestBody, ContentTypes.parse("application/json")));
        Request request = builder.build();

        // execute() blocks until response headers arrive, so this must not be called on a main
        // thread.
        Response response = client.newCall(request).execute();
        int onset = response.code();
        String content;
        try {
            ResponseBody body = response.body();
            // Stays null unless a first choice with a message object is found, which makes the
            // method return an empty string.
            content = null;
            String payload;
            if (body != null) {
                payload = body.string();
            } else {
                payload = null;
            }
            // A missing body or missing text both become "", so the error and JSON parsing below
            // never see null.
            if (payload == null) {
                payload = "";
            }

            if (!response.isSuccessful()) {
                // A 402 status gets a Russian daily-limit message suggesting another model; any
                // other failure, e.g. 500, gets a generic message that includes the code.
                String message = (onset == 402)
                        ? "У бесплатного ассистента закончился лимит запросов на сегодня. Выберите другую модель или попробуйте позже."
                        : "Бесплатный ассистент ответил ошибкой " + onset + ".";
                throw new ApiException(onset, message);
            }

            // A successful reply without a choices array is still treated as an error, keyed by
            // the HTTP status code.
            JSONArray choices = new JSONObject(payload).optJSONArray("choices");
            if (choices == null) {
                throw new ApiException(onset, RandomStrings.format(200, payload));
            }

            // Only the first choice is read; a message without content yields "" because optString
            // falls back to an empty string.
            JSONObject message = choices.getJSONObject(0).optJSONObject("message");
            if (message != null) {
                content = message.optString("content");
            }
        } catch (Throwable e) {
            // Any failure closes the response, with the exception passed along, before rethrowing;
            // the success path closes it explicitly below after reading the result.
            CloseUtils.closeFinally(response, e);
            throw e;
        }
        String result = content != null ? content : "";
        response.close();
        return result;
    }

    @Override
    public Flow stream(
            final List<ChatMessage2> messages,
            final String model,
            final Double temperature,
            final Integer maxTokens) {
        StreamFlow flow = new StreamFlow(this, messages, temperature, maxTokens, null, (byte) 3);
        // The flow is buffered with the default channel capacity (-2) and suspends the producer
        // when full; flowOn moves the upstream work onto the default dispatcher.
        return FlowKt.flowOn(FlowKt.buffer(flow, -2, BufferOverflow.SUSPEND), DispatcherRegistry.defaultDispatcher);
    }

    @Override
    public void setCallback(ChatListener callback) {
        this.callback = callback;
    }

    @Override
    public void release() {}

    public String buildRequestBody(
            List<ChatMessage2> messages,
            String model,
            Double temperature,
            Integer maxTokens)
            throws JSONException {
        JSONArray chatMessages = new JSONArray();
        // The system message is placed ahead of the conversation history, so the model sees the
        // instructions before any user turn.
        if (!RandomStrings.isBlank(SYSTEM_PROMPT)) {
            JSONObject systemMessage = new JSONObject()
                    .put("role", "system")
                    .put("content", SYSTEM_PROMPT);
            chatMessages.put(systemMessage);
        }

        // History is copied in order with only role and content, and it keeps whatever roles the
        // caller supplied.
        for (ChatMessage2 message : messages) {
            JSONObject json = new JSONObject()
                    .put("role", message.role)
                    .put("content", message.content);
            chatMessages.put(json);
        }

        JSONObject payload = new JSONObject()
                .put("model", model)
                .put("messages", chatMessages)
                .put("temperature", (temperature != null) ? temperature.doubleValue() : 0.7d)
                .put("max_tokens", (maxTokens != null) ? maxTokens.intValue() : 2000);
        String body = payload.toString();
        return body;
    }
}
