/*
 * The first test seeds a past day near the cap, streams one reply through CredentialClient with a
 * kind-3 ContextStateHandler as its listener, and checks that the stored count, the stored day and
 * the shown state agree. The second test seeds today at the cap and runs handleRecognizedText on
 * the main looper. It checks that the refusal is shown and spoken, that the ChatClient is never
 * called, and that the count is unchanged.
 */
package unnamed

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.hosts.Hosts
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Daily caps: the clients' token counts go to today's tokens_used (ContextStateHandler kind 3, as
 * AppSettingsContent hands it to the client), a new day starts at 0, and from 20,000 tokens
 * handleRecognizedText refuses without asking the model.
 */
@RunWith(RobolectricTestRunner::class)
class DailyCapTest {
    /**
     * These are getters, so each use reads the current application and its preferences file rather
     * than a value captured when the test instance was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("alisa_settings", 0)
    private val today get() = LocalDate.now().toString()

    /**
     * System properties last for the whole JVM, so the credential set by one test is removed
     * before the next test runs.
     */
    @After
    fun clear() { System.clearProperty("stubs.gigachat.basic") }

    @Test
    fun answeredTokensCountForTodayOnly() {
        Hosts.start()
        System.setProperty("stubs.gigachat.basic", "aWQ6c2VjcmV0") // base64("id:secret")
        // Seeding 19990 on an old day lets the result tell a reset from an addition: after a reset
        // the count must land below 19990, while adding to the old total would reach at least
        // 19991.
        prefs.edit().putString("tokens_day", "2020-01-01").putInt("tokens_used", 19990).apply()
        val shown = mutableStateOf<Any?>(0)
        val client = CredentialClient(ClientCredentials("id", "secret", ""))
        client.setListener(ContextStateHandler(context, shown, 3))
        runBlocking { client.stream(listOf(ChatMessage2("user", "Как дела?")), null, null, null).toList() }
        val used = DeviceMemory.budgetUsed(context)
        // A count of zero would mean no tokens were recorded; 19990 or more would mean the old
        // day's count was kept.
        assertTrue("$used", used in 1 until 19990)
        assertEquals(today, prefs.getString("tokens_day", ""))
        assertEquals(used, shown.value)
    }

    @Test
    fun pastTheTokenCapTheAssistantRefusesWithoutAsking() {
        // SpeechKit's characters are used up too, so the refusal is spoken by the system voice.
        prefs.edit().putString("tokens_day", today).putInt("tokens_used", 20000)
            .putString("speech_day", today).putInt("speech_used", 30000).apply()
        val tts = TextToSpeechManager(context)
        // The shadow engine does not report initialization on its own, so SUCCESS is delivered by
        // hand before anything is spoken.
        shadowOf(tts.ttsEngine.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        val asked = AtomicBoolean(false)
        val client = object : ChatClient {
            override suspend fun chat(messages: List<ChatMessage2>, systemPrompt: String?): String {
                asked.set(true)
                return "?"
            }
        }
        val reply = mutableStateOf("")
        fun <T> state(value: T): MutableState<T> = mutableStateOf(value)
        handleRecognizedText(
            scope = CoroutineScope(Dispatchers.Main), context = context, tts = tts,
            textState = state(""), greetingEnabled = state(false), confirmEnabled = state(false),
            bookEnabled = state(false), playbackState = state<Any?>(null), mediaState = state<Any?>(null),
            bookText = state(""), bookChapter = state(0), audioState = state<Any?>(null),
            bookPosition = state(0), bookTopic = state(""), chatApi = client, historyState = state<Any?>(null),
            replyState = reply, assistantActive = state(false), enabledMap = mutableMapOf<Any, Any>(),
            profileMap = mutableMapOf<Any, Any>(), nameMap = mutableMapOf<Any, Any>(), addressMap = mutableMapOf<Any, Any>(),
            chatHistory = ChatHistory(), voiceState = state<Any?>(null), sessionState = state<Any?>(null),
            contentState = state<Any?>(null), settingsMap = mutableMapOf<Any, Any>(), retryState = state<Any?>(null),
            text = "Расскажи анекдот",
        )
        // handleRecognizedText launches on Dispatchers.Main, which under Robolectric runs on the
        // main looper, so its work runs when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(asked.get())
        assertTrue(reply.value.isNotBlank())
        assertEquals(reply.value, shadowOf(tts.ttsEngine.tts).lastSpokenText)
        // The refusal adds no tokens: the count stays at exactly 20000.
        assertEquals(20000, DeviceMemory.budgetUsed(context))
    }
}
