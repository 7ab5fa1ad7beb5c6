package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// The «Настройки из файла» panel's actions (FileDownloadScreen) and the archive they read. The
// panel's stage is "list", "confirm" or anything else for its export/import buttons.

/** A settings archive (the file picked in the list): readInfo is BackgroundWorker variant 6 (BackupManifestReader). */
class SettingsArchive(private val item: NamedItem) {
    fun readInfo(context: Context): BackupInfo = BackupManifestReader(context, item).invokeSuspend(Unit) as BackupInfo

    companion object {
        /** The names an archive holds besides its files/ entries. */
        @JvmField
        val ENTRIES: List<String> = listOf("settings.json", "manifest.json")

        /** Copies the content at uri into the cache (SettingsBackup.copyUriToCache). */
        @JvmStatic
        fun copyToTempFile(context: Context, uri: Uri): File = SettingsBackup.copyUriToCache(context, uri)
    }
}

/** A file in the list: selects it, reads its manifest into the status line and asks to confirm. */
class EntryClickAction(
    private val item: NamedItem,
    private val scope: CoroutineScope,
    private val selected: MutableState<Any?>,
    private val info: MutableState<WeatherCitiesInfo?>,
    private val stage: MutableState<String>,
    private val context: Context,
    private val status: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selected.value = item
        status.value = "Читаю файл…"
        scope.launch { ScreenStateCoroutine().loadWeatherCities(context, SettingsArchive(item), info, status, stage) }
    }
}

/**
 * «Загрузить» with (selected, context, scope, status, stage) imports the chosen file and shows the
 * outcome; with (scope, status, stage, context, entries) it lists the backups in Download and
 * shows the list.
 */
class LoadAction private constructor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val status: MutableState<String>,
    private val stage: MutableState<String>,
    private val selected: MutableState<Any?>?,
    private val entries: MutableState<List<*>>?,
) : () -> Unit {
    constructor(
        selected: MutableState<Any?>, context: Context, scope: CoroutineScope, status: MutableState<String>,
        stage: MutableState<String>,
    ) : this(scope, context, status, stage, selected, null)

    constructor(
        scope: CoroutineScope, status: MutableState<String>, stage: MutableState<String>, context: Context,
        entries: MutableState<List<*>>,
    ) : this(scope, context, status, stage, null, entries)

    override fun invoke() {
        scope.launch {
            if (entries != null) {
                status.value = "Ищу копии…"
                status.value = try {
                    entries.value = withContext(Dispatchers.IO) { SettingsBackup.listBackupsInDownloads(context) }
                    stage.value = "list"
                    "Выберите файл"
                } catch (e: Exception) {
                    "Ошибка: " + (e.message ?: e.toString())
                }
                return@launch
            }
            val item = selected?.value as? NamedItem ?: return@launch
            status.value = "Загружаю…"
            status.value = try {
                importSettings(context, item)
            } catch (e: Exception) {
                "Ошибка: " + (e.message ?: e.toString())
            }
            stage.value = "actions"
        }
    }
}

/** «Выгрузить в файл»: kind 0 saves settings and media to Download/Телетайп, kind 1 settings only. */
class ExportAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val status: MutableState<String>,
    private val stage: MutableState<String>,
    private val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        status.value = "Сохраняю…"
        scope.launch {
            // saveBackupToDownloads answers the file name, or a kotlin.Result failure box: the box stays on the IO
            // side, as a failure box handed back through withContext would be rethrown.
            status.value = withContext(Dispatchers.IO) {
                val saved = SettingsBackup.saveBackupToDownloads(context, kind.toInt() == 0)
                if (saved is String) "Сохранено: Download/Телетайп/$saved"
                else "Ошибка: " + (ResultUtils2.exceptionOrNull(saved)?.message ?: "не сохранено")
            }
            stage.value = "actions"
        }
    }
}

/** The panel's close button: closes it only when it may be closed. */
class GuardedCallback(@Suppress("unused") private val kind: Byte, private val onClose: () -> Unit, private val canClose: Boolean) :
    () -> Unit {
    override fun invoke() {
        if (canClose) onClose()
    }
}

/**
 * What BackgroundWorker variant 6 reads from an archive's manifest.json; the panel's status line
 * (loadWeatherCities) shows its settings (manifest "keys") and files.
 */
class BackupInfo(
    val schemaVersion: Int,
    val appVersionName: String,
    val appVersionCode: Int,
    val createdAt: String,
    val fileCount: Int,
    val settingsCount: Int,
)

/**
 * The panel's way back: kind 17 (info, stage) cancels the confirmation and returns to the list;
 * kind 16 (stage, status) leaves the list or the confirmation for the export/import buttons.
 */
class StageAction(private val first: MutableState<Any?>, private val second: MutableState<Any?>, private val kind: Byte) :
    () -> Unit {
    override fun invoke() {
        if (kind.toInt() == 17) {
            first.value = null
            second.value = "list"
        } else {
            first.value = "actions"
            second.value = ""
        }
    }
}
