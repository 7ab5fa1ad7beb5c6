package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stands in for the three IP-geolocation services the app tries in turn (DayFactsTask):
 * https://ipwho.is/[IP], https://ipinfo.io/[IP/]json and https://freeipapi.com/api/json[/IP].
 * Each answers, in its own JSON shape, with the address asked about (the path's, else the
 * caller's) and the location chosen by system properties:
 *   stubs.ip.location=LAT,LON[,CITY]        where the address is (default Moscow);
 *   stubs.ip.location.HOST=LAT,LON[,CITY]   the same for one service only (e.g. ipinfo.io);
 *   stubs.ip.fail=HOST[,HOST...]            services that can't place the address: ipwho.is says
 *       success:false, ipinfo.io answers as for a bogon (no "loc"), freeipapi.com answers 429.
 */
final class IpLocation implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        String asked;
        if (host.equals("ipwho.is") && path.matches("/[^/]*")) asked = path.substring(1);
        else if (host.equals("ipinfo.io") && path.matches("/(json|[^/]+/json)")) asked = path.replaceFirst("/?json$", "").replace("/", "");
        else if (host.equals("freeipapi.com") && path.matches("/api/json(/[^/]+)?/?")) asked = path.replaceFirst("^/api/json/?", "").replace("/", "");
        else {
            Hosts.reply(ex, 404, "application/json", "{\"error\":" + Hosts.q("no route " + path) + "}");
            return;
        }
        String ip = asked.isEmpty() ? ex.getRemoteAddress().getAddress().getHostAddress() : asked;
        boolean fails = Arrays.asList(System.getProperty("stubs.ip.fail", "").split("\\s*,\\s*")).contains(host);
        String[] loc = System.getProperty("stubs.ip.location." + host, System.getProperty("stubs.ip.location", "55.7558,37.6173,Moscow")).split("\\s*,\\s*");
        double lat = Double.parseDouble(loc[0]);
        double lon = Double.parseDouble(loc[1]);
        String city = Hosts.q(loc.length > 2 ? loc[2] : "");
        String json;
        int code = 200;
        switch (host) {
            case "ipwho.is":
                json = fails
                        ? "{\"ip\":" + Hosts.q(ip) + ",\"success\":false,\"message\":\"Reserved range\"}"
                        : String.format(Locale.ROOT, "{\"ip\":%s,\"success\":true,\"type\":\"%s\",\"city\":%s,\"latitude\":%s,\"longitude\":%s}",
                                Hosts.q(ip), ip.contains(":") ? "IPv6" : "IPv4", city, lat, lon);
                break;
            case "ipinfo.io":
                json = fails
                        ? "{\"ip\":" + Hosts.q(ip) + ",\"bogon\":true}"
                        : String.format(Locale.ROOT, "{\"ip\":%s,\"city\":%s,\"loc\":\"%.4f,%.4f\"}", Hosts.q(ip), city, lat, lon);
                break;
            default:
                if (fails) {
                    code = 429;
                    json = "{\"message\":\"Too many requests\"}";
                } else {
                    json = String.format(Locale.ROOT, "{\"ipVersion\":%d,\"ipAddress\":%s,\"latitude\":%s,\"longitude\":%s,\"cityName\":%s}",
                            ip.contains(":") ? 6 : 4, Hosts.q(ip), lat, lon, city);
                }
        }
        Hosts.reply(ex, code, "application/json", json);
    }
}
