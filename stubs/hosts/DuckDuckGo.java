package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;

/**
 * Stands in for the keyless web search that SearchApi reads: https://html.duckduckgo.com/html/?q=Q
 * answers an HTML page with one result per word of Q (at most five), each an "a.result__a" title
 * and an "a.result__snippet" text built from Q and that word, marked up as the page marks them
 * (&lt;b&gt; around the word, HTML entities); a blank Q gives a page without results.
 *   stubs.search.fail   every search answers 503.
 */
final class DuckDuckGo implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.equals("/html/") && !path.equals("/html")) {
            Hosts.reply(ex, 404, "text/html", "<html><body>no route " + escape(path) + "</body></html>");
        } else if (System.getProperty("stubs.search.fail") != null) {
            Hosts.reply(ex, 503, "text/html", "<html><body>search is unavailable</body></html>");
        } else {
            String query = new QueryParams(ex).get("q", "").trim();
            StringBuilder page = new StringBuilder("<html><body><div class=\"results\">\n");
            String[] words = query.isEmpty() ? new String[0] : query.split("\\s+");
            for (int i = 0; i < words.length && i < 5; i++) {
                String word = escape(words[i]);
                page.append("<div class=\"result\"><h2><a class=\"result__a\" href=\"https://example.org/").append(i + 1)
                        .append("\">").append(escape(query)).append(" — источник ").append(i + 1).append("</a></h2>\n")
                        .append("<a class=\"result__snippet\" href=\"https://example.org/").append(i + 1).append("\">")
                        .append("Источник ").append(i + 1).append(" о &quot;").append(escape(query)).append("&quot;: слово <b>")
                        .append(word).append("</b> из ").append(words.length).append(", в нём знаков: ")
                        .append(words[i].length()).append(".</a></div>\n");
            }
            Hosts.reply(ex, 200, "text/html", page.append("</div></body></html>").toString());
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
