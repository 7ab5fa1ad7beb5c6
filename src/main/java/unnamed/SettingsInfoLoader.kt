package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ScreenStateCoroutine's reading of a settings file's info, apart from it so that the clock loop builds without the settings archive.

/** Читаем сведения о сохранённом файле и показываем строку состояния. */
suspend fun ScreenStateCoroutine.loadWeatherCities(
    context: Context,
    archive: SettingsArchive,
    cityState: MutableState<WeatherCitiesInfo?>,
    statusState: MutableState<String>,
    stepState: MutableState<String>,
) {
    val result = runCatching {
        withContext(Dispatchers.IO) { archive.readInfo(context) }
    }
    cityState.value = result.getOrNull()
    statusState.value = if (result.isSuccess) {
        val info = result.getOrNull()
        "В файле: ${info?.settingsCount ?: 0} настроек, ${info?.fileCount ?: 0} файлов; создан " +
            (if (info != null) info.createdAt else "—")
    } else {
        "Ошибка: " + (result.exceptionOrNull()?.message ?: "файл не читается")
    }
    // The step moves to confirm on both success and error; the status line tells them apart.
    stepState.value = "confirm"
}
