package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

public abstract class WeatherCities {
    public static final List cities = ListUtils.listOf((Object[])new Candidate[] { new Candidate("Москва", 55.7558, 37.6173), new Candidate("Санкт-Петербург", 59.9386, 30.3141), new Candidate("Новосибирск", 55.0084, 82.9357), new Candidate("Екатеринбург", 56.8389, 60.6057), new Candidate("Казань", 55.7963, 49.1088), new Candidate("Нижний Новгород", 56.3269, 44.0059), new Candidate("Челябинск", 55.1644, 61.4368), new Candidate("Самара", 53.1959, 50.1002), new Candidate("Омск", 54.9885, 73.3242), new Candidate("Ростов-на-Дону", 47.2357, 39.7015), new Candidate("Уфа", 54.7388, 55.9721), new Candidate("Красноярск", 56.0153, 92.8932), new Candidate("Воронеж", 51.672, 39.1843), new Candidate("Пермь", 58.0105, 56.2502), new Candidate("Волгоград", 48.708, 44.5133), new Candidate("Краснодар", 45.0355, 38.9753), new Candidate("Саратов", 51.5336, 46.0343), new Candidate("Тюмень", 57.1522, 65.5272), new Candidate("Иркутск", 52.2864, 104.2807), new Candidate("Владивосток", 43.1155, 131.8855), new Candidate("Хабаровск", 48.4827, 135.0838), new Candidate("Сочи", 43.6028, 39.7342), new Candidate("Калининград", 54.7104, 20.4522), new Candidate("Мурманск", 68.9585, 33.0827) });
    public static final List clockSettings = ListUtils.listOf((Object[])new Candidate[] { new Candidate("clock_show_time", "Показывать время", true), new Candidate("clock_show_date", "Показывать дату", true), new Candidate("clock_show_weather", "Показывать погоду", true), new Candidate("clock_24h", "Формат 24 часа", true), new Candidate("clock_big", "Крупный размер", false) });
    
    // Returns the response body, "" when there is none, or null on any failure
    public static final String httpGet(final String s) {
        // Any throwable from building, executing, reading or closing the request ends up as a
        // Failure, which is returned as null.
        Object result;
        fetch: {
            Throwable failure;
            request: {
                HttpResponse execute;
                try {
                    final HttpClient weatherCities = VoiceSearchHelper.requestConfig;
                    final DiscoverySession discoverySession = new DiscoverySession((byte)4);
                    discoverySession.url(s);
                    discoverySession.header("User-Agent", "DrugGPT-TV/1.0");
                    final HttpRequest build = discoverySession.build();
                    weatherCities.getClass();
                    execute = new HttpCall(weatherCities, build).execute();
                } catch (Throwable t) {
                    failure = t;
                    break request;
                }
                try {
                    final ResponseBody body = execute.body;
                    // A missing body or a null body string becomes "", so callers can tell "no
                    // content" from failure.
                    if (body != null) {
                        result = body.string();
                    } else {
                        result = null;
                    }
                    if (result == null) {
                        result = "";
                    }
                } catch (Throwable t) {
                    try {
                        // The response is closed before the read failure is recorded; a failure
                        // while closing replaces it.
                        CloseUtils.closeFinally(execute, t);
                    } catch (Throwable t2) {
                        failure = t2;
                        break request;
                    }
                    failure = t;
                    break request;
                }
                try {
                    // A close failure discards a body that was already read and still yields null.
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
        // Falls back to the first city in the list when nothing is saved or the stored value is
        // null.
        final String string = context.getSharedPreferences("alisa_settings", 0).getString("weather_city", (String)((Candidate)CollectionUtils.first(WeatherCities.cities)).name);
        return (string == null) ? (String)((Candidate)CollectionUtils.first(WeatherCities.cities)).name : string;
    }
    
    public static final String nearestCity(final double n, final double n2) {
        // A list with one city returns it without computing any distance.
        final Iterator<Object> iterator = WeatherCities.cities.iterator();
        Object next;
        if (!iterator.hasNext()) {
            next = null;
        }
        else {
            next = iterator.next();
            if (iterator.hasNext()) {
                final Candidate candidate = (Candidate)next;
                final double doubleValue = ((Number)candidate.latitude).doubleValue();
                final double doubleValue2 = ((Number)candidate.longitude).doubleValue();
                final double n3 = doubleValue - n;
                // Longitude differences weigh 0.6 of latitude differences. For (55, 37), Moscow
                // scores 0.7558² + (0.6173 × 0.6)² ≈ 0.708.
                final double n4 = (doubleValue2 - n2) * 0.6;
                double n5 = n4 * n4 + n3 * n3;
                do {
                    final Object next2 = iterator.next();
                    final Candidate candidate2 = (Candidate)next2;
                    final double doubleValue3 = ((Number)candidate2.latitude).doubleValue();
                    final double doubleValue4 = ((Number)candidate2.longitude).doubleValue();
                    final double n6 = doubleValue3 - n;
                    final double n7 = (doubleValue4 - n2) * 0.6;
                    final double n8 = n7 * n7 + n6 * n6;
                    // Ties keep the earlier city, so list order breaks equal distances.
                    if (Double.compare(n5, n8) <= 0) {
                        continue;
                    }
                    next = next2;
                    n5 = n8;
                }
                while (iterator.hasNext());
            }
        }
        final Candidate candidate3 = (Candidate)next;
        // A null pick falls back to the first city, which needs a non-empty list.
        return (String)((candidate3 == null) ? ((Candidate)CollectionUtils.first(WeatherCities.cities)) : candidate3).name;
    }
    
    public static final void markCityDetected(final Context context) {
        CaseUtils.setBoolean(context, "alisa_settings", 0, "weather_city_detected", true);
    }
    
    public static final void saveCity(final Context context, final String s) {
        context.getClass();
        // apply writes asynchronously, so a read made immediately afterwards on another path may
        // see the old value.
        context.getSharedPreferences("alisa_settings", 0).edit().putString("weather_city", s).apply();
    }
}
