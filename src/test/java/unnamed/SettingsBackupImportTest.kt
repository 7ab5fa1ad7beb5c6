package unnamed

import android.net.Uri
import android.os.Looper
import android.view.ContextThemeWrapper
import com.example.tv.MainActivity
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.hosts.MediaStoreDownloads
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * «Настройки из файла»: a backup made by SettingsBackup.createBackupArchive, loaded by the panel's
 * «Загрузить» (FileDownloadScreen's LoadAction → importSettings → SettingsImporter kind 1), and the
 * importer's own refusals; the panel's export to Download (ExportAction), its list (LoadAction) and a
 * listed file loaded back, over the stand-in MediaStore, and the main screen recreated to show it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsBackupImportTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("alisa_settings", 0)
    private val media get() = File(context.filesDir, "avatar_3d_bg.jpg")

    /** Sets prefs and a media file, backs them up, and keeps the archive apart as a user's download. */
    private fun backup(): File {
        prefs.edit().putString("ui_text_color", "#FF0000").putInt("button_size", 3).putBoolean("rect_buttons", true)
            .putFloat("tint_first", 0.5f).putLong("auto_delay", 7L).putStringSet("media_buttons", setOf("a", "b"))
            .putInt("tokens_used", 1).commit()
        media.writeBytes(byteArrayOf(1, 2, 3))
        return SettingsBackup.createBackupArchive(context, true).copyTo(File(context.filesDir, "picked.zip"), true)
    }

    /** Loads the archive chosen in the panel's list as «Загрузить» does; gives the status line it shows. */
    private fun import(zip: File): String {
        val status = mutableStateOf("")
        val job = SupervisorJob()
        val chosen = mutableStateOf<Any?>(NamedItem(zip.name, Uri.fromFile(zip), zip.length(), 0))
        LoadAction(chosen, context, CoroutineScope(job), status, mutableStateOf("confirm")).invoke()
        runBlocking { job.children.toList().joinAll() }
        return status.value
    }

    /** Rewrites the archive's entries through edit (name → bytes). */
    private fun rewrite(zip: File, edit: (MutableMap<String, ByteArray>) -> Unit): File {
        val entries = linkedMapOf<String, ByteArray>()
        ZipInputStream(zip.inputStream()).use { z ->
            generateSequence { z.nextEntry }.forEach { entries[it.name] = z.readBytes() }
        }
        edit(entries)
        ZipOutputStream(zip.outputStream()).use { z ->
            entries.forEach { (name, bytes) -> z.putNextEntry(ZipEntry(name)); z.write(bytes); z.closeEntry() }
        }
        return zip
    }

    @Test
    fun importRestoresTheSettingsAndFilesOfABackup() {
        val zip = backup()
        prefs.edit().putString("ui_text_color", "#00FF00").putInt("button_size", 1).putBoolean("rect_buttons", false)
            .putFloat("tint_first", 1f).putLong("auto_delay", 2L).putStringSet("media_buttons", setOf("c"))
            .putInt("tokens_used", 9).commit()
        media.writeBytes(byteArrayOf(9))

        assertEquals("Готово: применено 6 настроек, файлов 1", import(zip))
        assertEquals("#FF0000", prefs.getString("ui_text_color", null))
        assertEquals(3, prefs.getInt("button_size", 0))
        assertTrue(prefs.getBoolean("rect_buttons", false))
        assertEquals(0.5f, prefs.getFloat("tint_first", 0f))
        assertEquals(7L, prefs.getLong("auto_delay", 0L))
        assertEquals(setOf("a", "b"), prefs.getStringSet("media_buttons", null))
        assertEquals(9, prefs.getInt("tokens_used", 0)) // tokens_ stay out of backups
        assertEquals(listOf<Byte>(1, 2, 3), media.readBytes().toList())
    }

    @Test
    fun aFileWhoseSha256DiffersIsReportedAsAProblem() {
        val zip = rewrite(backup()) { it["files/avatar_3d_bg.jpg"] = byteArrayOf(6, 6, 6) }
        assertEquals("Готово: применено 6 настроек, файлов 1; проблем: 1", import(zip))
    }

    @Test
    fun anEntryLeadingOutOfTheImportFolderIsNotWritten() {
        val zip = rewrite(backup()) { it["../x"] = byteArrayOf(6) }
        prefs.edit().putInt("button_size", 1).commit()
        assertEquals("Готово: применено 6 настроек, файлов 1", import(zip))
        assertFalse(File(context.cacheDir, "x").exists())
        assertEquals(3, prefs.getInt("button_size", 0))
    }

    /** A file picked in the list (EntryClickAction): the status line reads BackgroundWorker variant 6's BackupInfo, or its refusal. */
    @Test
    fun pickedFileShowsItsManifestSummaryOrWhyItIsNoBackup() {
        fun pick(zip: File): String {
            val status = mutableStateOf("")
            val job = SupervisorJob()
            val item = NamedItem(zip.name, Uri.fromFile(zip), zip.length(), 0)
            EntryClickAction(item, CoroutineScope(job), mutableStateOf(null), mutableStateOf(null), mutableStateOf(""), context, status).invoke()
            runBlocking { job.children.toList().joinAll() }
            return status.value
        }
        assertTrue(pick(backup()).startsWith("В файле: 6 настроек, 1 файлов; создан "))
        assertEquals("Ошибка: в файле нет manifest.json", pick(rewrite(backup()) { it.remove("manifest.json") }))
    }

    /** The panel's states and scope (a plain Job, as rememberCoroutineScope's: a failure thrown in it ends it). */
    private inner class Panel {
        val status = mutableStateOf("")
        val stage = mutableStateOf("actions")
        val entries = mutableStateOf<List<*>>(emptyList<Any?>())
        val selected = mutableStateOf<Any?>(null)
        val job = Job()
        val scope = CoroutineScope(job)

        /** Presses a button whose action launches in the panel's scope, and waits for what it launched. */
        fun press(action: () -> Unit) {
            action()
            runBlocking { job.children.toList().joinAll() }
        }
    }

    @Test
    fun exportedFileIsListedAndLoadsBack() {
        Robolectric.setupContentProvider(MediaStoreDownloads::class.java, "media")
        prefs.edit().putString("owner_name", "Аня").putString("weather_city", "Казань").commit()
        val panel = Panel()
        panel.press(ExportAction(context, panel.scope, panel.status, panel.stage, 0))
        val name = panel.status.value.removePrefix("Сохранено: Download/Телетайп/")
        assertTrue(panel.status.value, name.matches(Regex("Телетайп-настройки-\\d{4}-\\d\\d-\\d\\d-\\d{4}\\.zip")))

        panel.press(LoadAction(panel.scope, panel.status, panel.stage, context, panel.entries))
        assertEquals("list", panel.stage.value)
        val item = panel.entries.value.single() as NamedItem
        assertEquals(name, item.name)

        prefs.edit().putString("owner_name", "Борис").putString("weather_city", "Сочи").commit()
        panel.press(EntryClickAction(item, panel.scope, panel.selected, mutableStateOf(null), panel.stage, context, panel.status))
        assertEquals("confirm", panel.stage.value)
        // The panel's dialog hands on its own context, which wraps the main screen's activity.
        repostComposeMainDispatch()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = screen.get()
        passSplash(before)
        panel.press(LoadAction(panel.selected, ContextThemeWrapper(before, 0), panel.scope, panel.status, panel.stage))
        assertEquals("Готово: применено 2 настроек, файлов 0", panel.status.value)
        assertEquals("Аня", prefs.getString("owner_name", null))
        assertEquals("Казань", prefs.getString("weather_city", null))
        // The activity is recreated and its «Экран» shows the loaded city.
        shadowOf(Looper.getMainLooper()).idle()
        val after = screen.get()
        assertNotSame(before, after)
        passSplash(after)
        for (button in listOf("Меню", "Экран")) {
            windowNodes(after).last { it.first == button }.second.press()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(windowNodes(after).any { it.first == "Город для погоды: Казань" })
        screen.pause().stop().destroy()
    }

    @Test
    fun aRefusedSaveShowsTheErrorAndThePanelStillLists() {
        Robolectric.setupContentProvider(MediaStoreDownloads::class.java, "media")
        val panel = Panel()
        System.setProperty("stubs.media.refuse", "")
        try {
            panel.press(ExportAction(context, panel.scope, panel.status, panel.stage, 0))
        } finally {
            System.clearProperty("stubs.media.refuse")
        }
        assertEquals("Ошибка: не удалось записать файл в Download", panel.status.value)
        panel.press(LoadAction(panel.scope, panel.status, panel.stage, context, panel.entries))
        assertEquals("Выберите файл", panel.status.value)
        assertEquals("list", panel.stage.value)
    }
}
