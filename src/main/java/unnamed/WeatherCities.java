/*
 * Weather helpers: a fixed city table of names with two coordinates, a clock settings table, a
 * blocking HTTP GET, and reading and writing the chosen city in shared preferences under the key
 * weather_city. The first city is the fallback whenever no saved city is found, so its position in
 * the list matters.
 */
package unnamed;

import kotlin.Result.Failure;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Triple;

public abstract class WeatherCities {
    /**
     * Each entry is a name followed by two numeric coordinates; nearestCity compares the second
     * against its first argument and the third against its second.
     */
    public static final List cities = ListUtils.listOf((Object[])new Triple[] { new Triple("Москва", 55.7558, 37.6173), new Triple("Санкт-Петербург", 59.9386, 30.3141), new Triple("Новосибирск", 55.0084, 82.9357), new Triple("Екатеринбург", 56.8389, 60.6057), new Triple("Казань", 55.7963, 49.1088), new Triple("Нижний Новгород", 56.3269, 44.0059), new Triple("Челябинск", 55.1644, 61.4368), new Triple("Самара", 53.1959, 50.1002), new Triple("Омск", 54.9885, 73.3242), new Triple("Ростов-на-Дону", 47.2357, 39.7015), new Triple("Уфа", 54.7388, 55.9721), new Triple("Красноярск", 56.0153, 92.8932), new Triple("Воронеж", 51.672, 39.1843), new Triple("Пермь", 58.0105, 56.2502), new Triple("Волгоград", 48.708, 44.5133), new Triple("Краснодар", 45.0355, 38.9753), new Triple("Саратов", 51.5336, 46.0343), new Triple("Тюмень", 57.1522, 65.5272), new Triple("Иркутск", 52.2864, 104.2807), new Triple("Владивосток", 43.1155, 131.8855), new Triple("Хабаровск", 48.4827, 135.0838), new Triple("Сочи", 43.6028, 39.7342), new Triple("Калининград", 54.7104, 20.4522), new Triple("Мурманск", 68.9585, 33.0827) });
    /**
     * Each entry holds a preference key, a label text and a boolean.
     */
    public static final List clockSettings = ListUtils.listOf((Object[])new Triple[] { new Triple("clock_show_time", "Показывать время", true), new Triple("clock_show_date", "Показывать дату", true), new Triple("clock_show_weather", "Показывать погоду", true), new Triple("clock_24h", "Формат 24 часа", true), new Triple("clock_big", "Крупный размер", false) });
    
    // Returns the response body, "" when there is none, or null on any failure
    public static final String httpGet(final String s) {
        // Holds the body string on success, or a Result.Failure wrapping whatever was thrown; the
        // labelled breaks send every failure to the wrapping step.
        Object result;
        fetch: {
            Throwable failure;
            request: {
                Response execute;
                try {
                    final OkHttpClient weatherCities = VoiceSearchHelper.requestConfig;
                    final Request.Builder discoverySession = new Request.Builder();
                    discoverySession.url(s);
                    discoverySession.header("User-Agent", "DrugGPT-TV/1.0");
                    final Request build = discoverySession.build();
                    // Null check on the shared client: a null client throws here and, like every
                    // other throw in this block, makes the method return null.
                    weatherCities.getClass();
                    // execute() is synchronous and blocks the calling thread until the response
                    // arrives; the status code is not checked, so an error response body is
                    // returned like any other.
                    execute = weatherCities.newCall(build).execute();
                } catch (Throwable t) {
                    failure = t;
                    break request;
                }
                try {
                    final ResponseBody body = execute.body();
                    if (body != null) {
                        result = body.string();
                    } else {
                        result = null;
                    }
                    if (result == null) {
                        result = "";
                    }
                } catch (Throwable t) {
                    // When reading the body fails, the response is still closed; if that closing
                    // call itself throws, its exception is the one kept.
                    try {
                        CloseUtils.closeFinally(execute, t);
                    } catch (Throwable t2) {
                        failure = t2;
                        break request;
                    }
                    failure = t;
                    break request;
                }
                try {
                    // Closing after a successful read still matters: a throw from close discards
                    // the body already read, and the method returns null.
                    execute.close();
                    break fetch;
                } catch (Throwable t) {
                    failure = t;
                }
            }
            result = new Failure(failure);
        }
        return (String) (!(result instanceof Failure) ? result : null);
    }
    
    public static final boolean isClockWeatherEnabled(final Context context) {
        return CaseUtils.getBoolean(context, "alisa_settings", 0, "show_clock_weather", true);
    }
    
    public static final String getSavedCity(final Context context) {
        context.getClass();
        final String string = context.getSharedPreferences("alisa_settings", 0).getString("weather_city", (String)((Triple)CollectionUtils.first(WeatherCities.cities)).getFirst());
        // A stored null also falls back to the first city's name.
        return (string == null) ? (String)((Triple)CollectionUtils.first(WeatherCities.cities)).getFirst() : string;
    }
    
    public static final String nearestCity(final double n, final double n2) {
        // Linear scan for the smallest squared distance, with the third-coordinate difference
        // scaled by 0.6. For (55.0, 83.0), Novosibirsk scores about 0.0016 against Moscow's about
        // 742, so Novosibirsk wins.
        final Iterator<Object> iterator = WeatherCities.cities.iterator();
        Object next;
        if (!iterator.hasNext()) {
            next = null;
        }
        else {
            next = iterator.next();
            // With only one city, the comparison loop is skipped and that city is returned.
            if (iterator.hasNext()) {
                final Triple candidate = (Triple)next;
                final double doubleValue = ((Number)candidate.getSecond()).doubleValue();
                final double doubleValue2 = ((Number)candidate.getThird()).doubleValue();
                final double n3 = doubleValue - n;
                final double n4 = (doubleValue2 - n2) * 0.6;
                double n5 = n4 * n4 + n3 * n3;
                do {
                    final Object next2 = iterator.next();
                    final Triple candidate2 = (Triple)next2;
                    final double doubleValue3 = ((Number)candidate2.getSecond()).doubleValue();
                    final double doubleValue4 = ((Number)candidate2.getThird()).doubleValue();
                    final double n6 = doubleValue3 - n;
                    final double n7 = (doubleValue4 - n2) * 0.6;
                    final double n8 = n7 * n7 + n6 * n6;
                    // Only a strictly smaller distance replaces the current pick, so ties keep the
                    // earlier city.
                    if (Double.compare(n5, n8) <= 0) {
                        continue;
                    }
                    next = next2;
                    n5 = n8;
                }
                while (iterator.hasNext());
            }
        }
        final Triple candidate3 = (Triple)next;
        return (String)((candidate3 == null) ? ((Triple)CollectionUtils.first(WeatherCities.cities)) : candidate3).getFirst();
    }
    
    public static final void markCityDetected(final Context context) {
        CaseUtils.setBoolean(context, "alisa_settings", 0, "weather_city_detected", true);
    }
    
    public static final void saveCity(final Context context, final String s) {
        context.getClass();
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A null name removes the key, so getSavedCity then returns the first city.
        context.getSharedPreferences("alisa_settings", 0).edit().putString("weather_city", s).apply();
    }
}
