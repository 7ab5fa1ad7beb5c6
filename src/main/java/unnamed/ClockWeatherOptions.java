package unnamed;

import java.util.List;

/** The clock and weather panel's lists, as WeatherCities holds them: the clock options and the cities. */
public final class ClockWeatherOptions {
    private ClockWeatherOptions() {
    }

    public static final List TOGGLES = WeatherCities.clockSettings;
    public static final List CITIES = WeatherCities.cities;
}
