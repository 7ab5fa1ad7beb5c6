package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the keyless text service of the "free" assistant (PollinationsTextService):
 * https://text.pollinations.ai/openai, POST {model, messages [{role, content}], temperature,
 * max_tokens}; answers {"choices":[{"message":{"role","content"}}],"model","usage"} with the
 * ChatReply to the messages (400 without a model or a user message).
 *   stubs.pollinations.fail=MODEL[,MODEL...]   models that answer 402 (out of free requests).
 */
final class Pollinations implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/openai")) {
            Hosts.reply(ex, 404, "application/json", "{\"error\":" + Hosts.q("no route " + path) + "}");
        } else if (!ex.getRequestMethod().equals("POST")) {
            ex.sendResponseHeaders(405, -1);
        } else {
            try {
                answer(ex, new JSONObject(ChatReply.body(ex)));
            } catch (JSONException e) {
                Hosts.reply(ex, 400, "application/json", "{\"error\":" + Hosts.q("request is not JSON: " + e.getMessage()) + "}");
            }
        }
    }

    /**
     * temperature and max_tokens are never read, so unlike an OpenAI-style endpoint the reply does
     * not vary with temperature and is never cut short at max_tokens.
     */
    private static void answer(HttpExchange ex, JSONObject request) throws IOException, JSONException {
        String model = request.optString("model");
        ChatReply reply = ChatReply.of(request.optJSONArray("messages"), "content", model);
        if (model.isEmpty() || reply == null) {
            Hosts.reply(ex, 400, "application/json", "{\"error\":" + Hosts.q(model.isEmpty() ? "model is missing" : "messages hold no user content") + "}");
        } else if (Arrays.asList(System.getProperty("stubs.pollinations.fail", "").split("\\s*,\\s*")).contains(model)) {
            Hosts.reply(ex, 402, "application/json", "{\"error\":" + Hosts.q("no free requests left for " + model) + "}");
        } else {
            JSONObject message = new JSONObject().put("role", "assistant").put("content", reply.text);
            JSONObject usage = new JSONObject().put("prompt_tokens", reply.promptTokens)
                    .put("completion_tokens", reply.completionTokens).put("total_tokens", reply.totalTokens());
            JSONObject answer = new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("index", 0)
                    .put("message", message).put("finish_reason", "stop"))).put("model", model).put("usage", usage);
            Hosts.reply(ex, 200, "application/json", answer.toString());
        }
    }
}
