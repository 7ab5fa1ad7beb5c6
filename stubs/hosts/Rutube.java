/*
 * Videos, their 32-hex-digit IDs, view counts and HLS playlists all come from a fixed 70-entry
 * catalogue, so unlike rutube.ru the answers are the same on every run, and the media files hold
 * no real picture or sound.
 */
package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for rutube.ru as RutubeVideoSearch uses it, over 70 videos made here (75 s to 26 min
 * long, none of a minute or less; most titled in Russian, a few in Latin letters only; some live,
 * paid, adult or hidden):
 *   /api/search/video/?query=Q[&limit=N&page=P]: the videos whose title or tags hold every word of Q
 *       (ignoring case), {"has_next","next","page","per_page","results":[{id,title,duration,hits,
 *       is_livestream,is_paid,is_adult,is_hidden,video_url}]}; limit 20 by default, at most 100.
 *   /api/play/options/ID/: {"title","duration","video_balancer":{"default","m3u8"}}, the balancer
 *       being https://rutube.ru/hls/ID/master.m3u8 (none for a paid video); 404 for an unknown ID.
 *   /hls/ID/master.m3u8: an HLS master playlist of three #EXT-X-STREAM-INF variants (BANDWIDTH,
 *       RESOLUTION), in an order that depends on the video, with relative URIs; /hls/ID/NNNp.m3u8 the
 *       variant's VOD playlist of 10 s segments; /hls/ID/NNNp-K.ts a segment (MPEG-TS null packets).
 */
final class Rutube implements HttpHandler {
    private static final class Video {
        final String id, title, tags;
        final int duration, hits;
        final boolean live, paid, adult, hidden;

        Video(int i, String title, String tags) {
            this.id = String.format(Locale.ROOT, "%016x%016x", mix(i), mix(i + 1000));
            this.title = title;
            this.tags = tags;
            this.duration = 75 + (i * 131) % 1500;
            this.hits = (i * 7717) % 100000 + 10;
            this.live = i % 11 == 3;
            this.paid = i % 13 == 5;
            this.adult = i % 17 == 7;
            this.hidden = i % 19 == 9;
        }
    }

    private static long mix(long x) {
        x = (x + 0x9E3779B97F4A7C15L) * 0xBF58476D1CE4E5B9L;
        return x ^ (x >>> 31);
    }

    private static final int[][] VARIANTS = {{360, 640, 800_000}, {720, 1280, 2_500_000}, {1080, 1920, 4_500_000}};
    private static final List<Video> CATALOGUE = new ArrayList<>();
    static {
        String[] topics = {"Смешное", "Приколы", "Короткое видео", "Обзор", "Интересное", "Клип", "Животные", "Новости", "Рецепт"};
        String[] about = {"про котов", "с дачи", "из поездки", "о технике", "на море", "в городе", "с концерта"};
        for (int i = 0; i < 70; i++) {
            String topic = topics[i % topics.length];
            String title = i % 10 == 4 ? "Video " + (i + 1) + " HD" : topic + " " + about[(i / 3) % about.length] + ", выпуск " + (i + 1);
            CATALOGUE.add(new Video(i, title, topic.toLowerCase(Locale.ROOT) + " " + about[(i * 5) % about.length]));
        }
    }

    private static final Pattern OPTIONS = Pattern.compile("/api/play/options/([0-9a-f]+)/?");
    private static final Pattern HLS = Pattern.compile("/hls/([0-9a-f]+)/(master|(\\d+)p)\\.m3u8|/hls/([0-9a-f]+)/(\\d+)p-(\\d+)\\.ts");

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Matcher m;
            if (path.equals("/api/search/video/") || path.equals("/api/search/video")) search(ex, new QueryParams(ex));
            else if ((m = OPTIONS.matcher(path)).matches()) options(ex, find(m.group(1)));
            else if ((m = HLS.matcher(path)).matches()) hls(ex, m);
            else Hosts.reply(ex, 404, "application/json", "{\"detail\":\"Not found.\"}");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Video find(String id) {
        for (Video v : CATALOGUE) if (v.id.equals(id)) return v;
        return null;
    }

    private static void search(HttpExchange ex, QueryParams p) throws IOException, JSONException {
        String query = p.get("query", "").trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            Hosts.reply(ex, 400, "application/json", "{\"query\":[\"This field is required.\"]}");
            return;
        }
        int limit = p.number("limit", 20, 1, 100);
        int page = p.number("page", 1, 1, 10000);
        List<Video> found = new ArrayList<>();
        for (Video v : CATALOGUE) {
            String text = (v.title + " " + v.tags).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : query.split("\\s+")) all &= text.contains(word);
            if (all) found.add(v);
        }
        JSONArray results = new JSONArray();
        int from = (page - 1) * limit;
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            Video v = found.get(i);
            results.put(new JSONObject().put("id", v.id).put("title", v.title).put("duration", v.live ? JSONObject.NULL : (Object) v.duration)
                    .put("hits", v.hits).put("is_livestream", v.live).put("is_paid", v.paid).put("is_adult", v.adult)
                    .put("is_hidden", v.hidden).put("video_url", "https://rutube.ru/video/" + v.id + "/"));
        }
        boolean more = from + limit < found.size();
        JSONObject body = new JSONObject().put("has_next", more).put("page", page).put("per_page", limit).put("results", results)
                .put("next", more ? "https://rutube.ru/api/search/video/?query=" + java.net.URLEncoder.encode(query, "UTF-8")
                        + "&limit=" + limit + "&page=" + (page + 1) : JSONObject.NULL);
        Hosts.reply(ex, 200, "application/json", body.toString());
    }

    private static void options(HttpExchange ex, Video v) throws IOException, JSONException {
        if (v == null) {
            Hosts.reply(ex, 404, "application/json", "{\"detail\":\"Not found.\"}");
            return;
        }
        JSONObject body = new JSONObject().put("title", v.title).put("duration", v.duration).put("is_paid", v.paid);
        if (!v.paid) {
            String master = "https://rutube.ru/hls/" + v.id + "/master.m3u8";
            body.put("video_balancer", new JSONObject().put("default", master).put("m3u8", master));
        }
        Hosts.reply(ex, 200, "application/json", body.toString());
    }

    private static void hls(HttpExchange ex, Matcher m) throws IOException {
        Video v = find(m.group(1) != null ? m.group(1) : m.group(4));
        String height = m.group(1) != null ? m.group(3) : m.group(5);
        int[] variant = null;
        for (int[] x : VARIANTS) if (String.valueOf(x[0]).equals(height)) variant = x;
        int segments = v == null || v.paid ? 0 : (v.duration + 9) / 10;
        if (v == null || v.paid || (height != null && variant == null) || (m.group(6) != null && Integer.parseInt(m.group(6)) >= segments)) {
            Hosts.reply(ex, 404, "text/plain", "not found");
            return;
        }
        StringBuilder b = new StringBuilder("#EXTM3U\n");
        if (m.group(4) != null) {
            // Each segment is four MPEG-TS null packets with no audio or video, so unlike real
            // Rutube segments there is nothing to decode; a player gets only the playlist timing.
            byte[] ts = new byte[188 * 4];
            for (int at = 0; at < ts.length; at += 188) {
                ts[at] = 0x47; // sync byte; PID 0x1FFF: null packets
                ts[at + 1] = 0x1F;
                ts[at + 2] = (byte) 0xFF;
                ts[at + 3] = 0x10;
            }
            ex.getResponseHeaders().set("Content-Type", "video/mp2t");
            ex.sendResponseHeaders(200, ts.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(ts);
            }
            return;
        } else if (height == null) {
            int first = (int) Math.floorMod(mix(v.hits), 3L);
            for (int k = 0; k < 3; k++) {
                int[] x = VARIANTS[(first + k) % 3];
                // The CODECS attribute names H.264 video and AAC audio, although the segments
                // served hold neither.
                b.append(String.format(Locale.ROOT, "#EXT-X-STREAM-INF:BANDWIDTH=%d,RESOLUTION=%dx%d,CODECS=\"avc1.4d401f,mp4a.40.2\"\n%dp.m3u8\n",
                        x[2], x[1], x[0], x[0]));
            }
        } else {
            b.append("#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int k = 0; k < segments; k++) {
                int len = Math.min(10, v.duration - k * 10);
                b.append(String.format(Locale.ROOT, "#EXTINF:%d.000,\n%sp-%d.ts\n", len, height, k));
            }
            b.append("#EXT-X-ENDLIST\n");
        }
        Hosts.reply(ex, 200, "application/vnd.apple.mpegurl", b.toString());
    }
}
