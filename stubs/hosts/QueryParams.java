package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The query string of a request, decoded: each name with its values in order (fl[]=a&fl[]=b). */
final class QueryParams {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    QueryParams(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** The first value of name, or def. */
    String get(String name, String def) {
        List<String> v = values.get(name);
        return v == null ? def : v.get(0);
    }

    /** Every value of name (empty when absent). */
    List<String> all(String name) {
        return values.getOrDefault(name, List.of());
    }

    /** The first value of name as a number within [min, max]; def when absent or not a number. */
    int number(String name, int def, int min, int max) {
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(get(name, "").trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
