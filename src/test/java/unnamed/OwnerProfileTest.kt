package unnamed

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.example.tv.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Menu dialogs: «Кто тут главный» (ProfileSectionContent) saves the owner's gender and name and shows them again
 * after a restart; «Модель ИИ» (AssistantSettingsContent, the menu's «Ключи») saves the chosen model and voice.
 */
@RunWith(RobolectricTestRunner::class)
class OwnerProfileTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(a: MainActivity) = windowNodes(a).map { it.first }

    private fun click(a: MainActivity, text: String) {
        windowNodes(a).first { it.first == text }.second.press()
        idle()
    }

    /** The main screen after the splash, with the menu's [entry] opened. */
    private fun open(entry: String): org.robolectric.android.controller.ActivityController<MainActivity> {
        repostComposeMainDispatch()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        idle()
        passSplash(a)
        click(a, "Меню")
        click(a, entry)
        return c
    }

    @Test
    fun ownerGenderAndNameAreSavedAndShownAgain() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0)
        val first = open("Кто тут главный")
        val a = first.get()
        assertTrue(texts(a).contains("Имя не задано — приветствие будет без имени"))
        click(a, "Женщина")
        typeText(a, "Аня")
        idle()
        assertTrue(texts(a).contains("Приветствие: «…, Аня»"))
        assertFalse(prefs.getBoolean("owner_is_male", true))
        assertEquals("Аня", prefs.getString("owner_name", null))

        // A new start reads both back: the field holds the name and the greeting uses it.
        first.pause().stop().destroy()
        idle()
        val b = open("Кто тут главный").get()
        assertEquals("Аня", windowSemanticsNodes(b).firstNotNullOf { it.config.getOrNull(SemanticsProperties.EditableText) }.text)
        assertTrue(texts(b).contains("Приветствие: «…, Аня»"))
    }

    @Test
    fun modelAndVoiceChoiceIsSaved() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("alisa_settings", 0)
        val a = open("Ключи").get()
        assertTrue(texts(a).contains("Сейчас: YandexGPT"))
        click(a, "Ассистент ТВ")
        click(a, "Голос ассистента")
        assertEquals("free", prefs.getString("ai_provider", null))
        assertEquals("builtin", prefs.getString("voice_engine", null))
        assertTrue(texts(a).contains("Сейчас: бесплатный ассистент телевизора"))
    }
}
