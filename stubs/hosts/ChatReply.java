package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer the chat stand-ins (YandexCloud, GigaChat, Pollinations) give, built from the
 * conversation they are sent: it quotes the last user message word for word and counts its words
 * and characters, the user's turns and the system prompt; tokens are estimated at four characters
 * each. Also reads request bodies and writes "data:" event streams for them.
 */
final class ChatReply {
    final String text;
    final int promptTokens;
    final int completionTokens;

    private ChatReply(String text, int promptTokens, int completionTokens) {
        this.text = text;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    /** The reply to messages[] (each {role, textField}), or null when no user message is sent. */
    static ChatReply of(JSONArray messages, String textField, String model) {
        String question = null;
        String system = "";
        int turns = 0;
        int promptChars = 0;
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            if (m == null) continue;
            String text = m.optString(textField, "");
            promptChars += text.length();
            if (m.optString("role").equals("user")) {
                question = text;
                turns++;
            } else if (m.optString("role").equals("system")) {
                system = text;
            }
        }
        if (question == null || question.trim().isEmpty()) return null;
        int words = question.trim().split("\\s+").length;
        String text = "Вы написали: «" + question + "». В сообщении слов: " + words + ", знаков: " + question.length()
                + ". Это ваша реплика номер " + turns + " в разговоре с моделью " + model
                + (system.isEmpty() ? ", без системного указания." : "; системное указание длиной " + system.length() + " знаков.");
        return new ChatReply(text, (promptChars + 3) / 4, (text.length() + 3) / 4);
    }

    int totalTokens() {
        return promptTokens + completionTokens;
    }

    /** The reply in pieces of one word each (with the space after it); joined they give text. */
    List<String> pieces() {
        List<String> out = new ArrayList<>();
        for (String p : text.split("(?<=\\s)(?=\\S)")) out.add(p);
        return out;
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Sends each event as a "data: EVENT" line followed by a blank line, flushing after each. */
    static void stream(HttpExchange ex, List<String> events) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            for (String e : events) {
                out.write(("data: " + e + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }
}
