package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for archive.org as ArchiveTrackSearch and ArchiveMovieFinder use it, over a catalogue
 * made here: 40 audio items (songs of 2–5 minutes, each with an .mp3 and a cover) and 30 films
 * (10 min to 2.5 h, .mp4 the largest file, .ogv, a thumbnail), in Russian ("Russian", "rus",
 * "russian") and other languages, subjects such as шансон / chanson / jazz. No film is 60 s or less.
 *   /advancedsearch.php?q=...&fl[]=...&sort[]=downloads desc|asc&rows=N&page=P&output=json:
 *       q is OR of ANDs of field:(value) terms, in parentheses as wanted, over mediatype, language,
 *       subject, identifier, title (a value equals one of the item's, ignoring case);
 *       answers {"responseHeader":{...},"response":{"numFound","start","docs":[{fl fields}]}}.
 *   /metadata/ID: {"metadata":{identifier,title,mediatype,language,subject[,runtime]},
 *       "files":[{name,size,length,format}]}; an unknown ID gets {} as the service does.
 *   /download/ID/NAME: the file's bytes (an .mp3 of silent MPEG frames; others filler), 404 if none.
 */
final class ArchiveOrg implements HttpHandler {
    private static final class Item {
        final String id, title, mediatype, language, subject;
        final int downloads, seconds;

        Item(String id, String title, String mediatype, String language, String subject, int downloads, int seconds) {
            this.id = id;
            this.title = title;
            this.mediatype = mediatype;
            this.language = language;
            this.subject = subject;
            this.downloads = downloads;
            this.seconds = seconds;
        }

        String value(String field) {
            switch (field) {
                case "identifier": return id;
                case "title": return title;
                case "mediatype": return mediatype;
                case "language": return language;
                case "subject": return subject;
                default: return null;
            }
        }

        /** name, size, length (seconds, for media files), format. */
        List<Object[]> files() {
            List<Object[]> f = new ArrayList<>();
            if (mediatype.equals("audio")) {
                f.add(new Object[] {"cover.jpg", 4096L, null, "JPEG"});
                f.add(new Object[] {String.format(Locale.ROOT, "%02d %s.mp3", seconds % 17 + 1, title), mp3Frames(seconds) * 104L, seconds, "VBR MP3"});
            } else {
                f.add(new Object[] {"__ia_thumb.jpg", 8192L, null, "Item Tile"});
                f.add(new Object[] {id + ".ogv", seconds * 30L, seconds, "Ogg Video"});
                f.add(new Object[] {id + ".mp4", seconds * 50L, seconds, "MPEG4"});
            }
            return f;
        }
    }

    private static final List<Item> CATALOGUE = new ArrayList<>();
    static {
        String[] genres = {"шансон", "chanson", "jazz", "rock", "folk"};
        String[] langs = {"Russian", "rus", "English", "eng"};
        String[] ru1 = {"Осенний", "Ночной", "Старый", "Тихий", "Дальний"};
        String[] ru2 = {"вокзал", "двор", "берег", "город", "путь"};
        String[] en1 = {"Autumn", "Night", "Old", "Quiet", "Distant"};
        String[] en2 = {"station", "yard", "shore", "town", "road"};
        for (int i = 0; i < 40; i++) {
            String lang = langs[(i / 5) % 4];
            boolean ru = lang.toLowerCase(Locale.ROOT).startsWith("r");
            String title = (ru ? ru1[i % 5] + " " + ru2[(i * 3 / 2) % 5] : en1[i % 5] + " " + en2[(i * 3 / 2) % 5]) + " " + (i + 1);
            String genre = genres[i % 5];
            String subject = genre.equals("шансон") || genre.equals("chanson") ? genre + "; " + (ru ? "русская песня" : "song") : genre + "; music";
            CATALOGUE.add(new Item(String.format(Locale.ROOT, "audio-%03d", i), title, "audio", lang, subject,
                    (i * 7919) % 50000 + 100, 120 + (i * 37) % 180));
        }
        String[] filmLangs = {"Russian", "rus", "English", "French", "russian"};
        String[] films = {"Дорога", "Зима", "Письмо", "Остров", "Сад", "Road", "Winter", "Letter", "Island", "Garden"};
        for (int i = 0; i < 30; i++) {
            String lang = filmLangs[i % 5];
            boolean ru = lang.toLowerCase(Locale.ROOT).startsWith("r");
            String title = films[(i % 5) + (ru ? 0 : 5)] + " (" + (1950 + i) + ")";
            CATALOGUE.add(new Item(String.format(Locale.ROOT, "film-%03d", i), title, "movies", lang,
                    ru ? "кино; фильм" : "film; feature", (i * 4391) % 90000 + 50, 600 + (i * 1237) % 8400));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/advancedsearch.php")) search(ex, new QueryParams(ex));
            else if (path.startsWith("/metadata/")) metadata(ex, path.substring("/metadata/".length()).replaceAll("/+$", ""));
            else if (path.startsWith("/download/")) download(ex, path.substring("/download/".length()));
            else Hosts.reply(ex, 404, "text/plain", "no route " + path);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void search(HttpExchange ex, QueryParams p) throws IOException, JSONException {
        String q = p.get("q", "").trim();
        // Only JSON is answered here; archive.org's advanced search also serves other output
        // formats, such as XML and CSV.
        if (!p.get("output", "").equals("json")) {
            Hosts.reply(ex, 400, "text/plain", "only output=json is served here");
            return;
        }
        if (q.isEmpty()) {
            Hosts.reply(ex, 400, "application/json", "{\"error\":\"q is empty\"}");
            return;
        }
        int rows = p.number("rows", 50, 0, 10000);
        int page = p.number("page", 1, 1, 100000);
        List<Item> found = new ArrayList<>();
        for (Item it : CATALOGUE) if (matches(it, q)) found.add(it);
        // Only a downloads sort takes effect; any other sort[] field is ignored and the found
        // items keep catalogue order, unlike archive.org, which sorts on other fields as well.
        for (String sort : p.all("sort[]")) {
            String[] s = sort.trim().split("\\s+");
            if (s[0].equals("downloads")) {
                Comparator<Item> byDownloads = Comparator.comparingInt(it -> it.downloads);
                found.sort(s.length > 1 && s[1].equals("desc") ? byDownloads.reversed() : byDownloads);
                break;
            }
        }
        List<String> fl = p.all("fl[]");
        JSONArray docs = new JSONArray();
        int start = (page - 1) * rows;
        for (int i = start; i < Math.min(found.size(), start + rows); i++) {
            Item it = found.get(i);
            JSONObject doc = new JSONObject();
            for (String f : fl.isEmpty() ? List.of("identifier", "title", "mediatype", "language", "subject", "downloads", "runtime") : fl) {
                if (f.equals("downloads")) doc.put(f, it.downloads);
                else if (f.equals("runtime")) {
                    if (it.mediatype.equals("movies")) doc.put(f, String.format(Locale.ROOT, "%d:%02d:%02d", it.seconds / 3600, it.seconds / 60 % 60, it.seconds % 60));
                } else if (it.value(f) != null) doc.put(f, it.value(f));
            }
            docs.put(doc);
        }
        JSONObject header = new JSONObject().put("status", 0).put("QTime", 1)
                .put("params", new JSONObject().put("query", q).put("rows", String.valueOf(rows)));
        JSONObject response = new JSONObject().put("numFound", found.size()).put("start", start).put("docs", docs);
        Hosts.reply(ex, 200, "application/json", new JSONObject().put("responseHeader", header).put("response", response).toString());
    }

    /** OR binds looser than AND; a term is field:(value) or field:value. */
    static boolean matches(Item it, String expr) {
        expr = unwrap(expr.trim());
        List<String> any = splitTop(expr, " OR ");
        if (any.size() > 1) {
            for (String e : any) if (matches(it, e)) return true;
            return false;
        }
        List<String> all = splitTop(expr, " AND ");
        if (all.size() > 1) {
            for (String e : all) if (!matches(it, e)) return false;
            return true;
        }
        // A term counts only when its value equals one of the item's semicolon-separated values,
        // ignoring case. Unlike archive.org's search, which also takes wildcards, ranges, NOT,
        // bare words and fields such as downloads, any such term matches nothing here: "NOT x" or
        // a bare word has no known field before its colon, and "*" equals no value.
        int colon = expr.indexOf(':');
        if (colon < 0) return false;
        String value = unwrap(expr.substring(colon + 1).trim()).replaceAll("^\"|\"$", "");
        String have = it.value(expr.substring(0, colon).trim());
        if (have == null) return false;
        for (String v : have.split(";\\s*")) if (v.equalsIgnoreCase(value)) return true;
        return false;
    }

    /** Drops parentheses around the whole of s. */
    private static String unwrap(String s) {
        while (s.startsWith("(") && closes(s) == s.length() - 1) s = s.substring(1, s.length() - 1).trim();
        return s;
    }

    /** Index of the parenthesis that closes the one at 0. */
    private static int closes(String s) {
        int depth = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '(') depth++;
            else if (s.charAt(i) == ')' && --depth == 0) return i;
        }
        return -1;
    }

    /** s split at sep where no parenthesis is open. */
    private static List<String> splitTop(String s, String sep) {
        List<String> parts = new ArrayList<>();
        int depth = 0, from = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '(') depth++;
            else if (c == ')') depth--;
            if (depth == 0 && s.startsWith(sep, i)) {
                parts.add(s.substring(from, i));
                from = i + sep.length();
                i = from - 1;
            }
        }
        parts.add(s.substring(from));
        return parts;
    }

    private static Item find(String id) {
        for (Item it : CATALOGUE) if (it.id.equals(id)) return it;
        return null;
    }

    private static void metadata(HttpExchange ex, String id) throws IOException, JSONException {
        Item it = find(id);
        if (it == null) {
            Hosts.reply(ex, 200, "application/json", "{}");
            return;
        }
        JSONObject meta = new JSONObject().put("identifier", it.id).put("title", it.title).put("mediatype", it.mediatype)
                .put("language", it.language).put("subject", it.subject);
        JSONArray files = new JSONArray();
        for (Object[] f : it.files()) {
            JSONObject file = new JSONObject().put("name", f[0]).put("size", String.valueOf(f[1])).put("format", f[3]);
            if (f[2] != null) file.put("length", f[2] + ".00");
            files.put(file);
        }
        Hosts.reply(ex, 200, "application/json", new JSONObject().put("metadata", meta).put("files", files)
                .put("files_count", files.length()).toString());
    }

    /**
     * The file's bytes are sent at once with status 200, whereas archive.org answers a /download/
     * request with a redirect to the server that holds the file.
     */
    private static void download(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        Item it = slash < 0 ? null : find(rest.substring(0, slash));
        Object[] file = null;
        if (it != null) for (Object[] f : it.files()) if (f[0].equals(rest.substring(slash + 1))) file = f;
        if (file == null) {
            Hosts.reply(ex, 404, "text/plain", "no such file " + rest);
            return;
        }
        String name = (String) file[0];
        int size = (int) (long) (Long) file[1];
        byte[] bytes = new byte[size];
        if (name.endsWith(".mp3")) {
            for (int at = 0; at + 104 <= size; at += 104) {
                bytes[at] = (byte) 0xFF; // MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono: a 104-byte silent frame
                bytes[at + 1] = (byte) 0xFB;
                bytes[at + 2] = (byte) 0x10;
                bytes[at + 3] = (byte) 0xC4;
            }
        } else {
            for (int i = 0; i < size; i++) bytes[i] = (byte) (i * 31 + name.length());
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, ex.getRequestMethod().equals("HEAD") ? -1 : size);
        if (!ex.getRequestMethod().equals("HEAD")) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Frames of 1152 samples at 44.1 kHz for the given seconds. */
    private static long mp3Frames(int seconds) {
        return seconds * 44100L / 1152;
    }
}
