package unnamed

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.mutableStateOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.hosts.Hosts
import java.time.Duration
import java.time.LocalDate

/**
 * Speech out: TextToSpeechManager sends each text to SpeechKit first and speaks it with the system
 * TextToSpeech once today's 30,000 SpeechKit characters are used up or SpeechKit refuses.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechFallbackTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("alisa_settings", 0)

    @After
    fun clear() { System.clearProperty("stubs.yandex.key") }

    /** Speaks [text] once the system engine has started; waits for SpeechKit and the player. */
    private fun speak(text: String): TextToSpeechManager {
        val manager = TextToSpeechManager(context)
        // As AppSettingsContent: SpeechKit's characters count towards today's speech_used.
        manager.onStateUpdate = ContextStateHandler(context, mutableStateOf<Any?>(0), 4)
        // Robolectric's engine does not report its start by itself.
        shadowOf(manager.ttsEngine.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        manager.speak(text)
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        return manager
    }

    private fun spoken(manager: TextToSpeechManager) = shadowOf(manager.ttsEngine.tts).lastSpokenText

    @Test
    fun pastTheDailySpeechKitCharactersTheSystemVoiceSpeaks() {
        prefs.edit().putString("speech_day", LocalDate.now().toString()).putInt("speech_used", 30000).apply()
        val manager = speak("Привет! Сегодня хороший день.")
        assertEquals("Привет! Сегодня хороший день.", spoken(manager))
        assertEquals(30000, prefs.getInt("speech_used", 0))
    }

    @Test
    fun aRefusedSpeechKitKeyFallsBackToTheSystemVoice() {
        Hosts.start()
        System.setProperty("stubs.yandex.key", "yandex-test-key")
        prefs.edit().putString("ai_api_key", "wrong").apply()
        val manager = speak("Как дела у тебя?")
        assertEquals("Как дела у тебя?", spoken(manager))
        // Only characters that SpeechKit accepted count towards the day.
        assertEquals(0, DeviceMemory.speechCharsUsed(context))
    }

    @Test
    fun speechKitCharactersAreCountedForTheDay() {
        Hosts.start()
        System.setProperty("stubs.yandex.key", "yandex-test-key")
        prefs.edit().putString("ai_api_key", "yandex-test-key")
            .putString("speech_day", "2020-01-01").putInt("speech_used", 29000).apply()
        speak("Раз, два, три.")
        // Yesterday's count is dropped; today starts with this text's 14 characters.
        assertEquals(14, DeviceMemory.speechCharsUsed(context))
    }
}
