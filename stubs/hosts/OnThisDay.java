package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.Year;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for Wikipedia's "on this day" feed,
 * https://ru.wikipedia.org/api/rest_v1/feed/onthisday/events/MM/DD: {"events":[{"text","year",
 * "pages"}...]}, newest first. The events are computed for the requested day: for eight years
 * (chosen from the date) the weekday that day fell on and how many days were left in that year.
 * An impossible date (13/01, 02/30) gets a 404 problem answer.
 */
final class OnThisDay implements HttpHandler {
    private static final Pattern PATH = Pattern.compile("/api/rest_v1/feed/onthisday/events/(\\d{2})/(\\d{2})");
    private static final String[] MONTHS = {"января", "февраля", "марта", "апреля", "мая", "июня", "июля",
        "августа", "сентября", "октября", "ноября", "декабря"};
    private static final String[] WEEKDAYS = {"понедельник", "вторник", "среду", "четверг", "пятницу", "субботу", "воскресенье"};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher m = PATH.matcher(path);
        MonthDay day = null;
        if (m.matches()) {
            try {
                day = MonthDay.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            } catch (DateTimeException e) {
                day = null;
            }
        }
        if (day == null) {
            Hosts.reply(ex, 404, "application/problem+json",
                    "{\"type\":\"https://mediawiki.org/wiki/HyperSwitch/errors/not_found\",\"title\":\"Not found.\",\"method\":\"get\",\"uri\":" + Hosts.q(path) + "}");
            return;
        }
        StringBuilder events = new StringBuilder();
        int year = 2020 - (day.getMonthValue() * 31 + day.getDayOfMonth()) % 40;
        for (int n = 0; n < 8 && year > 0; year -= 17 + (year + n) % 23) {
            if (!day.isValidYear(year)) continue; // 29 February: leap years only
            LocalDate d = day.atYear(year);
            int left = Year.of(year).length() - d.getDayOfYear();
            String text = day.getDayOfMonth() + " " + MONTHS[day.getMonthValue() - 1] + " " + year + " года пришлось на "
                    + WEEKDAYS[d.getDayOfWeek().getValue() - 1] + "; до конца года оставалось дней: " + left + ".";
            events.append(n++ == 0 ? "" : ",").append("{\"text\":").append(Hosts.q(text)).append(",\"year\":").append(year)
                    .append(",\"pages\":[]}");
        }
        Hosts.reply(ex, 200, "application/json", "{\"events\":[" + events + "]}");
    }
}
