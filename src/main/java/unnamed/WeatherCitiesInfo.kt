package unnamed

/**
 * What SettingsArchive.readInfo finds in a settings file (BackgroundWorker variant 6's BackupInfo).
 * ScreenStateCoroutine.loadWeatherCities shows it in its status line.
 */
typealias WeatherCitiesInfo = BackupInfo
