/*
 * Answers the GigaChat OAuth and chat-completion routes in-process. An OAuth POST issues a random
 * token that this handler's map keeps with its expiry, and each chat POST must carry a live token
 * before a reply is built. Unlike the real service, which generates its answer and honours
 * settings such as temperature or max_tokens, this handler sends back only the ChatReply built
 * from the messages and reads no request field but model, messages and stream.
 */
package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for GigaChat as GigaChatClient calls it:
 *   https://ngw.devices.sberbank.ru:9443/api/v2/oauth: POST form scope=GIGACHAT_API_PERS with
 *       "Authorization: Basic KEY" (KEY must equal system property stubs.gigachat.basic, else 401)
 *       and a UUID in the RqUID header (else 400); answers {"access_token","expires_at"}, a new
 *       token valid for 30 minutes, expires_at in epoch milliseconds.
 *   https://gigachat.devices.sberbank.ru/api/v1/chat/completions and
 *   https://api.giga.chat/v1/chat/completions: POST {model, messages [{role, content}], stream}
 *       with "Authorization: Bearer TOKEN" (a token issued above and not expired, else 401);
 *       answers {"choices":[{"message":{"role","content"}}],"usage":{...,"total_tokens"}} with the
 *       ChatReply to the messages, or with stream true "data:" events, one per word with
 *       choices[0].delta.content, then one with the usage, then "data: [DONE]".
 *   stubs.gigachat.fail=HOST[,HOST...]   chat hosts that answer 503 (the app then tries the next).
 */
final class GigaChat implements HttpHandler {
    private static final long TOKEN_LIFE_MS = 30 * 60 * 1000;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        boolean oauth = host.equals("ngw.devices.sberbank.ru") && ex.getLocalAddress().getPort() == 9443 && path.equals("/api/v2/oauth");
        boolean chat = host.equals("gigachat.devices.sberbank.ru") && path.equals("/api/v1/chat/completions")
                || host.equals("api.giga.chat") && path.equals("/v1/chat/completions");
        if (!oauth && !chat) {
            error(ex, 404, "no route " + path);
        } else if (!ex.getRequestMethod().equals("POST")) {
            ex.sendResponseHeaders(405, -1);
        } else if (oauth) {
            oauth(ex);
        } else if (Arrays.asList(System.getProperty("stubs.gigachat.fail", "").split("\\s*,\\s*")).contains(host)) {
            error(ex, 503, "service unavailable");
        } else {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            Long expires = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            if (expires == null || expires <= System.currentTimeMillis()) {
                error(ex, 401, "token is unknown or expired");
                return;
            }
            try {
                chat(ex, new JSONObject(ChatReply.body(ex)));
            } catch (JSONException e) {
                error(ex, 400, "request is not JSON: " + e.getMessage());
            }
        }
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        Hosts.reply(ex, code, "application/json", "{\"status\":" + code + ",\"message\":" + Hosts.q(message) + "}");
    }

    private void oauth(HttpExchange ex) throws IOException {
        String scope = null;
        for (String pair : ChatReply.body(ex).split("&")) {
            if (pair.startsWith("scope=")) scope = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
        }
        String rqUid = String.valueOf(ex.getRequestHeaders().getFirst("RqUID"));
        String basic = System.getProperty("stubs.gigachat.basic", "");
        if (!rqUid.matches("(?i)[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")) {
            error(ex, 400, "RqUID must be a UUID");
        } else if (basic.isEmpty() || !("Basic " + basic).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            error(ex, 401, "credentials do not match");
        } else if (!"GIGACHAT_API_PERS".equals(scope)) {
            error(ex, 400, "unknown scope " + scope);
        } else {
            String token = "stub-" + UUID.randomUUID();
            long expiresAt = System.currentTimeMillis() + TOKEN_LIFE_MS;
            tokens.put(token, expiresAt);
            Hosts.reply(ex, 200, "application/json", "{\"access_token\":" + Hosts.q(token) + ",\"expires_at\":" + expiresAt + "}");
        }
    }

    private static void chat(HttpExchange ex, JSONObject request) throws IOException, JSONException {
        String model = request.optString("model");
        ChatReply reply = ChatReply.of(request.optJSONArray("messages"), "content", model);
        if (model.isEmpty() || reply == null) {
            error(ex, 400, model.isEmpty() ? "model is missing" : "messages hold no user content");
            return;
        }
        long created = System.currentTimeMillis() / 1000;
        // These counts are ChatReply's estimate of four characters per token, not the service's
        // own tokenizer count.
        JSONObject usage = new JSONObject().put("prompt_tokens", reply.promptTokens)
                .put("completion_tokens", reply.completionTokens).put("total_tokens", reply.totalTokens());
        if (!request.optBoolean("stream")) {
            JSONObject message = new JSONObject().put("role", "assistant").put("content", reply.text);
            JSONObject answer = new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("message", message)
                    .put("index", 0).put("finish_reason", "stop"))).put("created", created).put("model", model).put("usage", usage);
            Hosts.reply(ex, 200, "application/json", answer.toString());
            return;
        }
        List<String> events = new ArrayList<>();
        for (String piece : reply.pieces()) {
            JSONObject delta = new JSONObject().put("role", "assistant").put("content", piece);
            events.add(new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("delta", delta).put("index", 0)))
                    .put("created", created).put("model", model).toString());
        }
        events.add(new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("delta", new JSONObject().put("content", ""))
                .put("index", 0).put("finish_reason", "stop"))).put("created", created).put("model", model).put("usage", usage).toString());
        events.add("[DONE]");
        ChatReply.stream(ex, events);
    }
}
