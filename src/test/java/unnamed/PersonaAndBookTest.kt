package unnamed

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import com.example.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.hosts.Hosts
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * Personas and the audiobook, through the AI stand-ins (YandexGPT for the persona's prompt, the free
 * assistant's Pollinations for the book), whose replies quote the question and give the length of
 * the system prompt they were sent.
 * A persona switch (the picker's PersonaPickAction) changes the portrait, voice and
 * prompt of the next reply (handleRecognizedText); «почитай книгу про …» writes the book through
 * the stand-in, the reader (ReaderAction → startReading → ChapterReaderCoroutine) reads it aloud,
 * and after a restart it goes on from the saved position and writes the next chapter.
 */
@RunWith(RobolectricTestRunner::class)
class PersonaAndBookTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = context.getSharedPreferences("alisa_settings", 0)

    @After
    fun clear() { System.clearProperty("stubs.yandex.key") }

    @Before
    fun start() {
        Hosts.start()
        prefs.edit().putString("ai_provider", "free").putBoolean("ai_provider_yandex_migrated", true)
            // SpeechKit's characters are used up for today, so the system voice speaks.
            .putString("speech_day", LocalDate.now().toString()).putInt("speech_used", 30000).apply()
    }

    private fun speech(): TextToSpeechManager {
        val tts = TextToSpeechManager(context)
        tts.onStateUpdate = ContextStateHandler(context, mutableStateOf<Any?>(0), 4)
        shadowOf(tts.ttsEngine.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return tts
    }

    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun spoken(tts: TextToSpeechManager): String? = shadowOf(tts.ttsEngine.tts).lastSpokenText

    private fun <T> st(value: T): MutableState<T> = mutableStateOf(value)

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) { if (check()) return; idle(50) }
        throw AssertionError("timed out: $what")
    }

    /** Says [text] as the recognizer hands it on; waits for the reply; gives the reply shown. */
    @Suppress("UNCHECKED_CAST")
    private fun say(
        tts: TextToSpeechManager, text: String, book: Boolean = false,
        bookText: MutableState<String> = st(""), bookChapter: MutableState<Int> = st(0),
        bookPosition: MutableState<Int> = st(0), bookTopic: MutableState<String> = st(""),
        maps: List<MutableMap<Any, Any>> = personaMaps(), client: ChatClient = FreeClient(),
        persona: MutableState<Int> = st(PersonaSettings.getSelectedPersona(context).portraitRes),
    ): String {
        val job = SupervisorJob()
        val reply = st("")
        handleRecognizedText(
            CoroutineScope(job + Dispatchers.Default), context, tts, st(""), st(false), st(false), st(book),
            st<Any?>(null), st<Any?>(null), bookText, bookChapter, st<Any?>(null), bookPosition, bookTopic, client,
            st<Any?>(null), reply, st(false), maps[0], maps[1], maps[2], maps[3], ChatHistory(), persona as MutableState<Any?>,
            st<Any?>(""), st<Any?>(false), mutableStateMapOf(), st<Any?>(client.provider), text,
        )
        runBlocking { job.children.toList().joinAll() }
        return reply.value
    }

    /** As AppSettingsContent loads them: buddy mode, parameters, own prompts, names. */
    @Suppress("UNCHECKED_CAST")
    private fun personaMaps(): List<MutableMap<Any, Any>> {
        val ids = listOf("yulka", "zhorka", "koresha")
        return listOf(
            mutableStateMapOf(*ids.map { it to PersonaStore.style(context, it) }.toTypedArray()),
            mutableStateMapOf(*ids.map { it to PersonaStore.greeting(context, it) }.toTypedArray()),
            mutableStateMapOf(*ids.map { it to PersonaHistory.load(context, it) }.toTypedArray()),
            mutableStateMapOf(*ids.map { it to PersonaStore.customPrompt(context, it) }.toTypedArray()),
        ) as List<MutableMap<Any, Any>>
    }

    private fun promptLength(reply: String) = Regex("системное указание длиной (\\d+) знаков").find(reply)!!.groupValues[1].toInt()

    @Test
    fun switchingThePersonaChangesNamePortraitVoiceAndPromptOfTheNextReply() {
        val zhorkaPrompt = "Ты — Жорик, ворчливый дед из гаража: говоришь коротко и по делу."
        prefs.edit().putString("selected_persona_id", "yulka").putInt("selected_portrait_res", R.drawable.yulka)
            .putString("prompt_yulka", "Ты — Юлька.").putString("prompt_zhorka", zhorkaPrompt).apply()
        val tts = speech()
        val maps = personaMaps()
        val question = "Как тебя зовут?"
        // The free assistant (Pollinations) always sends its own fixed prompt; YandexGPT takes the app's.
        System.setProperty("stubs.yandex.key", "yandex-test-key")
        prefs.edit().putString("ai_provider", "yandex").putString("ai_api_key", "yandex-test-key").apply()
        val client = YandexClient(YandexConfig("b1gfolder", "yandex-test-key"))
        val personaId = st(R.drawable.yulka)
        val before = say(tts, question, maps = maps, client = client, persona = personaId)
        assertTrue(before, before.contains("«$question»"))

        val text = { st("") }
        val snapshot = { mutableStateMapOf<Any?, Any?>() }
        // The picker's tile (PersonaPickAction) makes Жорик the current persona.
        PersonaPickAction(
            context, snapshot(), snapshot(), tts, snapshot(), snapshot(), personaId, snapshot(), st<Any?>(false),
            text(), st(false), text(), st(false), text(), st(true),
        ).invoke(PersonaSettings.personas.first { (it as Persona).id == "zhorka" })

        assertEquals(R.drawable.zhorka, personaId.value)
        assertEquals("zhorka", PersonaSettings.getSelectedPersona(context).id)
        assertEquals(R.drawable.zhorka, prefs.getInt("selected_portrait_res", 0))
        assertEquals("zahar", tts.voiceName) // a male persona's default voice
        val after = say(tts, question, maps = maps, client = client, persona = personaId)
        assertTrue(after, after.contains("«$question»"))
        // The same question under the other persona is asked anew, with Жорик's own prompt.
        assertNotEquals(before, after)
        assertEquals(zhorkaPrompt.length - "Ты — Юлька.".length, promptLength(after) - promptLength(before))
    }

    @Test
    fun aBookOnAChosenTopicIsReadAloudAndResumesAfterARestart() {
        prefs.edit().putBoolean("book_mode", true).apply()
        val ask = "Почитай книгу про маяк на краю света"
        val tts = speech()
        val bookText = st(AssistantPrefs.readSummaryText(context))
        say(tts, ask, book = true, bookText = bookText)
        // The stand-in wrote it from the asked topic; it is saved with the topic and read aloud.
        assertTrue(bookText.value, bookText.value.contains("«$ask»"))
        assertEquals(bookText.value, File(context.filesDir, "book.txt").readText())
        assertEquals(ask, prefs.getString("book_topic", ""))
        idle(300)
        assertEquals(TextToSpeechManager.cleanMarkdown(bookText.value), spoken(tts))

        // «Читать»: the reader speaks the first sentence and saves where it stopped; «Пауза» stops it.
        val first = read(speech())
        val saved = prefs.getInt("book_pos", 0)
        assertTrue("$saved", saved > 0 && saved < bookText.value.length)
        assertEquals(bookText.value.substring(0, saved).trim(), first.second)
        first.first.invoke()

        // A restart reads the book back and goes on from the saved position.
        val again = read(speech())
        val book = AssistantPrefs.readSummaryText(context)
        assertTrue(again.second!!, again.second != first.second && book.substring(saved).trim().startsWith(again.second!!))
        // At the end of the book the next chapter is written through the stand-in and saved.
        waitFor("chapter 1") { AssistantPrefs.readMemoryEnabled(context) == 1 }
        val grown = AssistantPrefs.readSummaryText(context)
        assertTrue(grown, grown.startsWith(book) && grown.contains("Напиши следующую главу"))
        again.first.invoke()
    }

    /**
     * Starts reading as the main screen's «Читать» does, with the book as it was saved; gives the
     * card's «Пауза» and the first text spoken.
     */
    private fun read(tts: TextToSpeechManager): kotlin.Pair<() -> Unit, String?> {
        val playing = st(false)
        val session = st<Any?>(null)
        val position = st(AssistantPrefs.readContextLimit(context))
        val states = arrayOf<Any>(st(AssistantPrefs.readSummaryText(context)), st(AssistantPrefs.readMemoryEnabled(context)),
            st(AssistantPrefs.readMemoryText(context)), position)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        @Suppress("UNCHECKED_CAST")
        fun action(kind: Int) = ReaderAction(playing, session, tts, states[0] as MutableState<String>,
            states[1] as MutableState<Int>, states[2] as MutableState<String>, position, scope, context, FreeClient(),
            st<Any?>(null), st<Any?>(null), st(""), kind)
        action(0).invoke()
        waitFor("first sentence") { spoken(tts) != null }
        return kotlin.Pair({ action(1).invoke() }, spoken(tts))
    }

    /** At start (AppSettingsContent's PersonaSyncEffect) the persona takes its voice, greets, asks about the day and listens. */
    @Test
    fun atStartThePersonaGreetsAsksAboutTheDayAndListens() {
        val tts = speech()
        val ids = listOf("yulka", "zhorka", "koresha")
        fun <V> map(value: (String) -> V) = mutableStateMapOf(*ids.map { it to value(it) }.toTypedArray())
        val zhorka = PersonaSettings.personas.first { (it as Persona).id == "zhorka" } as Persona
        val shown = st("")
        val listening = st(false)
        val maleVoice = st(false)
        val effect = PersonaSyncEffect(
            map { PersonaStore.maxTokens(context, it) }, context, map { PersonaStore.temperature(context, it) },
            map { PersonaStore.topP(context, it) }, FreeClient(), zhorka, tts, CoroutineScope(Job()),
            map { PersonaStore.voice(context, it) }, map { PersonaStore.memory(context, it) }, maleVoice, st(""),
            st(false), shown, listening, FocusRequester(), st(false), null,
        )
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(block = effect)
        waitFor("the question about the day") { listening.value }
        assertEquals("Привет! Рад тебя видеть! А ты знаешь, что произошло в этот день?", shown.value)
        assertEquals("zahar", tts.voiceName)
        assertTrue(maleVoice.value)
        assertTrue(prefs.getBoolean("male_voice", false))
    }
}
