package unnamed

/**
 * What SettingsArchive.readInfo finds in a settings file: the number of settings and of files in
 * it and when it was made. ScreenStateCoroutine.loadWeatherCities shows them in its status line.
 */
class WeatherCitiesInfo(val settingsCount: Int, val fileCount: Int, val createdAt: String)
