/*
 * Unlike the YouTube Data API, results stop at maxResults with no nextPageToken, pageToken is
 * ignored, and items carry only title, channelTitle, publishedAt and viewCount.
 */
package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for https://www.googleapis.com/youtube/v3/videos as BackgroundTask calls it
 * (?part=snippet&chart=mostPopular&regionCode=RU&maxResults=20&key=KEY), over 60 videos made here,
 * each popular in one region (RU, US, DE). The key must equal system property stubs.youtube.key
 * (default "test-key"), else 400; part must hold snippet or id; chart=mostPopular gives the region's
 * videos (regionCode, default US) by view count, or id=A,B,... the videos asked for; maxResults
 * 1–50 (default 5). Answers {"kind","pageInfo":{...},"items":[{"kind","id","snippet":{"title",
 * "channelTitle","publishedAt"},"statistics":{"viewCount"} if part asks}]}.
 */
final class YouTubeData implements HttpHandler {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final String[] REGIONS = {"RU", "US", "DE"};
    private static final String[][] TITLES = {
        {"Новый клип", "Обзор смартфона", "Рецепт пирога", "Лучшие моменты матча", "Путешествие по Алтаю"},
        {"New music video", "Phone review", "Pie recipe", "Match highlights", "Road trip"},
        {"Neues Musikvideo", "Handy-Test", "Kuchenrezept", "Spielhöhepunkte", "Reise in die Alpen"}};

    private static final class Video {
        final String id, title, region, channel;
        final long views;

        Video(int i) {
            StringBuilder b = new StringBuilder();
            long x = i * 0x9E3779B97F4A7C15L + 12345;
            for (int k = 0; k < 11; k++, x = x * 6364136223846793005L + 1442695040888963407L) b.append(ALPHABET.charAt((int) (x >>> 58)));
            id = b.toString();
            int r = i % 3;
            region = REGIONS[r];
            title = TITLES[r][(i / 3) % 5] + " #" + (i + 1);
            channel = (r == 0 ? "Канал " : "Channel ") + (i % 7 + 1);
            views = (i * 104729L) % 5_000_000 + 1000;
        }
    }

    private static final List<Video> CATALOGUE = new ArrayList<>();
    static {
        for (int i = 0; i < 60; i++) CATALOGUE.add(new Video(i));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        QueryParams p = new QueryParams(ex);
        String key = System.getProperty("stubs.youtube.key", "test-key");
        // A part list without snippet or id, such as statistics alone, is rejected with 400 here,
        // although the real API accepts part=statistics on its own.
        List<String> parts = Arrays.asList(p.get("part", "").split("\\s*,\\s*"));
        try {
            if (!path.equals("/youtube/v3/videos")) error(ex, 404, "notFound", "no route " + path);
            else if (key.isEmpty() || !key.equals(p.get("key", ""))) error(ex, 400, "badRequest", "API key not valid.");
            else if (!parts.contains("snippet") && !parts.contains("id")) error(ex, 400, "invalidPart", "part must hold snippet or id");
            else if (!p.get("chart", "").equals("mostPopular") && p.get("id", "").isEmpty()) error(ex, 400, "missingRequiredParameter", "chart=mostPopular or id is required");
            else list(ex, p, parts);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange ex, int code, String reason, String message) throws IOException, JSONException {
        JSONObject error = new JSONObject().put("code", code).put("message", message)
                .put("errors", new JSONArray().put(new JSONObject().put("reason", reason).put("message", message)));
        Hosts.reply(ex, code, "application/json", new JSONObject().put("error", error).toString());
    }

    private static void list(HttpExchange ex, QueryParams p, List<String> parts) throws IOException, JSONException {
        List<Video> found = new ArrayList<>();
        if (!p.get("id", "").isEmpty()) {
            List<String> ids = Arrays.asList(p.get("id", "").split(","));
            for (Video v : CATALOGUE) if (ids.contains(v.id)) found.add(v);
        } else {
            String region = p.get("regionCode", "US").toUpperCase(Locale.ROOT);
            for (Video v : CATALOGUE) if (v.region.equals(region)) found.add(v);
            found.sort(Comparator.comparingLong((Video v) -> v.views).reversed());
        }
        int total = found.size();
        found = found.subList(0, Math.min(found.size(), p.number("maxResults", 5, 1, 50)));
        JSONArray items = new JSONArray();
        for (Video v : found) {
            JSONObject item = new JSONObject().put("kind", "youtube#video").put("id", v.id);
            if (parts.contains("snippet")) {
                item.put("snippet", new JSONObject().put("title", v.title).put("channelTitle", v.channel)
                        .put("publishedAt", String.format(Locale.ROOT, "2026-%02d-%02dT12:00:00Z", v.views % 12 + 1, v.views % 28 + 1)));
            }
            if (parts.contains("statistics")) item.put("statistics", new JSONObject().put("viewCount", String.valueOf(v.views)));
            items.put(item);
        }
        JSONObject page = new JSONObject().put("totalResults", total).put("resultsPerPage", found.size());
        Hosts.reply(ex, 200, "application/json", new JSONObject().put("kind", "youtube#videoListResponse")
                .put("pageInfo", page).put("items", items).toString());
    }
}
