package unnamed

/**
 * The weather that the home screen's clock panel is given (AppSettingsInit's weather, null by
 * default). No code in the app computes or fetches a forecast and nothing reads a member of it, so
 * it holds nothing; no forecast service is chosen.
 */
class WeatherInfo
