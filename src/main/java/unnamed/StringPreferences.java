package unnamed;

import android.content.Context;

// The city typed in the clock dialog (SettingsUpdater's default kind): saved as WeatherCities keeps it.
public final class StringPreferences {
    private StringPreferences() {}

    public static void save(Context context, String city) {
        WeatherCities.saveCity(context, city);
    }
}
