package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import com.example.tv.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Menu → «Друг» (CompanionPickerContent) → «Настройка характера» opens the character screen
 * (CharacterSettingsScreen) of that persona; its «Пол» gives the persona the male default voice.
 */
@RunWith(RobolectricTestRunner::class)
class CharacterSettingsTest {
    private fun texts(a: MainActivity) = windowNodes(a).map { it.first }

    private fun click(a: MainActivity, text: String) {
        windowNodes(a).first { it.first == text }.second.press()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Starts the app, waits for the intro to leave, and opens the first persona's (Юлька's) character screen. */
    private fun openCharacterScreen(): MainActivity {
        repostComposeMainDispatch()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        passSplash(a)
        click(a, "Меню")
        click(a, "Друг")
        assertTrue(texts(a).toString(), "Выберите собеседника" in texts(a))
        // The first tile is Юлька's; its «Настройка характера» makes her current and opens her screen.
        click(a, "Настройка характера")
        assertTrue(texts(a).toString(), texts(a).any { it.startsWith("Характер — Юлька") })
        return a
    }

    @Test
    fun theCharacterScreenSetsThePersonasGenderAndVoice() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0)
        val a = openCharacterScreen()
        click(a, "Мужской")
        assertTrue(prefs.getBoolean("gender_yulka", false))
        assertEquals(PersonaSettings.defaultVoice(true), prefs.getString("tts_voice_yulka", null))
        assertTrue(prefs.getBoolean("male_voice", false))
    }

    /** The character screen's parameters and name dialogs (SettingsPanelContent) save for the persona. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun theParametersAndNameDialogsSaveForThePersona() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0)
        val a = openCharacterScreen()
        // On a TV's screen the right column (request parameters, system prompt) stands beside the left one.
        assertTrue(windowNodes(a).first { it.first == "Изменить параметры" }.second.boundsInWindow.width > 0f)
        click(a, "Изменить параметры")
        assertTrue(texts(a).toString(), "Параметры — Юлька (1)" in texts(a))
        // The dialog's first «+» raises temperature by 0.05 from its default 0.85.
        windowNodes(a).filter { it.first == "+" }.let { it[it.size - 5] }.second.press()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0.9f, prefs.getFloat("params_yulka_temp", 0f), 0.001f)
        assertTrue(texts(a).toString(), "temperature: 0,90" in texts(a))
        click(a, "Закрыть")
        click(a, "Переименовать")
        assertTrue(texts(a).toString(), "Имя собеседника — Юлька (1)" in texts(a))
        typeText(a, " Юля ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click(a, "Сохранить")
        assertEquals("Юля", prefs.getString("persona_name_yulka", null))
    }

    /** «Заменить (фото/GIF/видео)»: the picked picture becomes the persona's own photo (AvatarLoadCoroutine kind 2); her name stays. */
    @Test
    fun thePickedPictureBecomesThePersonasOwnPhoto() {
        val app = RuntimeEnvironment.getApplication()
        val picture = Uri.parse("content://pictures/me.png")
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { png.toByteArray().inputStream() }
        val a = openCharacterScreen()
        click(a, "Заменить (фото/GIF/видео)")
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val photo = File(app.filesDir, "custom_avatar_yulka.jpg")
        assertTrue(photo.isFile)
        assertEquals(8, BitmapFactory.decodeFile(photo.path).width)
        assertEquals(photo.absolutePath, app.getSharedPreferences("alisa_settings", 0).getString("custom_photo_yulka", null))
        assertTrue(texts(a).toString(), "Сейчас: своё фото с диска" in texts(a))
        assertTrue(texts(a).toString(), texts(a).any { it.startsWith("Характер — Юлька") })
    }
}
