/*
 * Unlike Yandex Cloud, only the Api-Key form of Authorization is accepted, so an IAM Bearer token
 * gets 401, and the speech endpoint returns silence instead of synthesized voice.
 */
package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the two Yandex Cloud services the app calls with "Authorization: Api-Key KEY"
 * (the key must equal system property stubs.yandex.key, else 401 {"error":{...}}):
 *   https://llm.api.cloud.yandex.net/foundationModels/v1/completion (YandexGptClient): POST
 *       {modelUri "gpt://FOLDER/MODEL/...", completionOptions {stream}, messages [{role, text}]};
 *       answers {"result":{"alternatives":[{"message":{"role","text"}}],"usage":{...,"totalTokens"}}}
 *       with the ChatReply to the messages, or with stream true one "data: {"result":...}" line per
 *       word, each holding only its new piece of the text (the app joins them), usage on the last.
 *   https://tts.api.cloud.yandex.net/speech/v1/tts:synthesize (NetworkWorker variant 0): POST form
 *       text, voice, format=oggopus, speed; answers an Ogg/Opus file of silence, 60 ms a character
 *       (divided by speed), whose tags hold the text and voice.
 */
final class YandexCloud implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        boolean llm = host.equals("llm.api.cloud.yandex.net") && path.equals("/foundationModels/v1/completion");
        boolean tts = host.equals("tts.api.cloud.yandex.net") && path.equals("/speech/v1/tts:synthesize");
        String key = System.getProperty("stubs.yandex.key", "");
        if (!llm && !tts) {
            error(ex, 404, "no route " + path);
        } else if (!ex.getRequestMethod().equals("POST")) {
            ex.sendResponseHeaders(405, -1);
        } else if (key.isEmpty() || !("Api-Key " + key).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            error(ex, 401, "unknown api key");
        } else if (llm) {
            try {
                complete(ex, new JSONObject(ChatReply.body(ex)));
            } catch (JSONException e) {
                error(ex, 400, "request is not JSON: " + e.getMessage());
            }
        } else {
            synthesize(ex, form(ChatReply.body(ex)));
        }
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        Hosts.reply(ex, code, "application/json", "{\"error\":{\"httpCode\":" + code + ",\"message\":" + Hosts.q(message) + "}}");
    }

    private static void complete(HttpExchange ex, JSONObject request) throws IOException, JSONException {
        String[] uri = request.optString("modelUri").split("/");
        if (uri.length < 4 || !uri[0].equals("gpt:") || uri[2].isEmpty() || uri[3].isEmpty()) {
            error(ex, 400, "modelUri must be gpt://FOLDER/MODEL[/VERSION]");
            return;
        }
        // Only stream is read from completionOptions; temperature and maxTokens are ignored, so
        // unlike the real service the reply is never cut short at maxTokens.
        JSONObject options = request.optJSONObject("completionOptions");
        boolean stream = options != null && options.optBoolean("stream");
        ChatReply reply = ChatReply.of(request.optJSONArray("messages"), "text", uri[3]);
        if (reply == null) {
            error(ex, 400, "messages hold no user text");
            return;
        }
        // Token counts go out as JSON numbers, whereas the real API writes these int64 fields as
        // strings; the alternatives here also carry no status field, and the result has no
        // modelVersion.
        JSONObject usage = new JSONObject().put("inputTextTokens", reply.promptTokens)
                .put("completionTokens", reply.completionTokens).put("totalTokens", reply.totalTokens());
        if (!stream) {
            Hosts.reply(ex, 200, "application/json", result(reply.text, usage).toString());
            return;
        }
        List<String> events = new ArrayList<>();
        List<String> pieces = reply.pieces();
        for (int i = 0; i < pieces.size(); i++) {
            events.add(result(pieces.get(i), i == pieces.size() - 1 ? usage : null).toString());
        }
        ChatReply.stream(ex, events);
    }

    private static JSONObject result(String text, JSONObject usage) throws JSONException {
        JSONObject message = new JSONObject().put("role", "assistant").put("text", text);
        JSONObject result = new JSONObject().put("alternatives", new org.json.JSONArray().put(new JSONObject().put("message", message)));
        if (usage != null) result.put("usage", usage);
        return new JSONObject().put("result", result);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void synthesize(HttpExchange ex, Map<String, String> form) throws IOException {
        String text = form.getOrDefault("text", "").trim();
        double speed;
        try {
            speed = Double.parseDouble(form.getOrDefault("speed", "1.0"));
        } catch (NumberFormatException e) {
            speed = -1;
        }
        // Only the text field is accepted; the real v1 endpoint also takes ssml in its place and
        // other formats such as lpcm, which get 400 here, and any positive speed passes here with
        // no upper bound.
        if (text.isEmpty()) {
            error(ex, 400, "text is empty");
        } else if (!form.getOrDefault("format", "oggopus").equals("oggopus")) {
            error(ex, 400, "only format oggopus is served here");
        } else if (!(speed > 0)) {
            error(ex, 400, "speed must be a positive number");
        } else {
            byte[] audio = oggOpus(text, form.getOrDefault("voice", ""), speed);
            ex.getResponseHeaders().set("Content-Type", "audio/ogg");
            ex.sendResponseHeaders(200, audio.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(audio);
            }
        }
    }

    /** One Opus packet: CELT fullband 20 ms mono (TOC 0xF8), a silent frame. */
    private static final byte[] SILENCE = {(byte) 0xF8, (byte) 0xFF, (byte) 0xFE};

    /** An Ogg/Opus stream (RFC 7845): OpusHead, OpusTags (TITLE, VOICE), then silent 20 ms packets. */
    static byte[] oggOpus(String text, String voice, double speed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int serial = text.hashCode();
        ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        head.put("OpusHead".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).put((byte) 1).putShort((short) 312)
                .putInt(48000).putShort((short) 0).put((byte) 0);
        page(out, serial, 0, 2, 0, List.of(head.array()));
        byte[] vendor = "stubs.hosts SpeechKit stand-in".getBytes(StandardCharsets.UTF_8);
        byte[] title = ("TITLE=" + (text.length() > 2000 ? text.substring(0, 2000) : text)).getBytes(StandardCharsets.UTF_8);
        byte[] voiceTag = ("VOICE=" + voice).getBytes(StandardCharsets.UTF_8);
        ByteBuffer tags = ByteBuffer.allocate(8 + 4 + vendor.length + 4 + 4 + title.length + 4 + voiceTag.length).order(ByteOrder.LITTLE_ENDIAN);
        tags.put("OpusTags".getBytes(StandardCharsets.US_ASCII)).putInt(vendor.length).put(vendor).putInt(2)
                .putInt(title.length).put(title).putInt(voiceTag.length).put(voiceTag);
        page(out, serial, 1, 0, 0, List.of(tags.array()));
        int frames = Math.max(1, (int) Math.ceil(3 * text.length() / speed));
        int seq = 2;
        for (int done = 0; done < frames; ) {
            int n = Math.min(255, frames - done);
            List<byte[]> packets = new ArrayList<>();
            for (int i = 0; i < n; i++) packets.add(SILENCE);
            done += n;
            page(out, serial, seq++, done == frames ? 4 : 0, done * 960L, packets);
        }
        return out.toByteArray();
    }

    /** One Ogg page holding whole packets (at most 255 lacing values). */
    private static void page(ByteArrayOutputStream out, int serial, int seq, int type, long granule, List<byte[]> packets) {
        ByteArrayOutputStream lacing = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] p : packets) {
            for (int left = p.length; ; left -= 255) {
                lacing.write(Math.min(left, 255));
                if (left < 255) break;
            }
            data.writeBytes(p);
        }
        ByteBuffer page = ByteBuffer.allocate(27 + lacing.size() + data.size()).order(ByteOrder.LITTLE_ENDIAN);
        page.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) type).putLong(granule)
                .putInt(serial).putInt(seq).putInt(0).put((byte) lacing.size()).put(lacing.toByteArray()).put(data.toByteArray());
        byte[] bytes = page.array();
        int crc = 0;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        page.putInt(22, crc);
        out.writeBytes(bytes);
    }
}
