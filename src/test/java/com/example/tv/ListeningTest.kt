package com.example.tv

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.hosts.Hosts
import unnamed.TextToSpeechManager
import unnamed.passSplash
import unnamed.press
import unnamed.repostComposeMainDispatch
import unnamed.windowNodes
import unnamed.typeText

/**
 * «Слушай» on the main screen: the recognizer starts (startVoiceListening), what it hears is answered by the free
 * assistant's stand-in and spoken by the system voice; «Стоп» hands on what was heard so far; without the
 * microphone permission «Слушай» asks for it and listening starts once it is granted. The device's parts (a
 * recognition service, the system voice's start, the user's grant and speech) are Robolectric's.
 */
/** The device's speech recognition service (SpeechRecognizer.isRecognitionAvailable), as the start command installs it too. */
internal fun installRecognitionService() {
    val app = RuntimeEnvironment.getApplication()
    val recognition = ComponentName("com.example.recognition", "com.example.recognition.RecognitionService")
    shadowOf(app.packageManager).addServiceIfNotPresent(recognition)
    shadowOf(app.packageManager).addIntentFilterForService(recognition, IntentFilter(RecognitionService.SERVICE_INTERFACE))
}

/** An app installed on the device with a launcher activity named [label] (-Dapps of the start command). */
internal fun installApp(label: String, pkg: String) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val main = ComponentName(pkg, "$pkg.MainActivity")
    pm.addActivityIfNotPresent(main).apply { nonLocalizedLabel = label; applicationInfo.nonLocalizedLabel = label }
    pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

@RunWith(RobolectricTestRunner::class)
class ListeningTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        Hosts.start()
        // The full-screen background layout shows «Стоп» beside «Слушай».
        app.getSharedPreferences("alisa_settings", 0).edit().putString("ai_provider", "free")
            .putBoolean("ai_provider_yandex_migrated", true).putString("voice_engine", "builtin")
            .putBoolean("fullscreen_background", true).commit()
        installRecognitionService()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MainActivity {
        repostComposeMainDispatch()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        passSplash(activity)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        return activity
    }

    private fun texts(activity: MainActivity) = windowNodes(activity).map { it.first }

    private fun click(activity: MainActivity, text: String) {
        windowNodes(activity).first { it.first == text }.second.press()
        idle()
    }

    private fun recognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    private fun results(vararg heard: String) =
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*heard)) }

    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    /** Runs the looper on the real clock until a shown text quotes [question] (the stand-in's answer), for at most 10 s. */
    private fun answerTo(activity: MainActivity, question: String): String = shown(activity, "«$question»")

    /** Runs the looper on the real clock until a shown text holds [part] (and [ends], the end of a streamed answer) and gives it, for at most 10 s. */
    private fun shown(activity: MainActivity, part: String, ends: String = ""): String {
        val found = { texts(activity).firstOrNull { it.contains(part) && it.endsWith(ends) } }
        runUntil { found() != null }
        return found() ?: throw AssertionError("no $part in ${texts(activity)}")
    }

    /** Runs the looper on the real clock until the system voice's texts (a long one comes in pieces) end with [text], for at most 10 s. */
    private fun assertSpoken(text: String) {
        runUntil { spoken().joinToString(" ").endsWith(text) }
        assertTrue(spoken().toString(), spoken().joinToString(" ").endsWith(text))
    }

    /** Runs the looper on the real clock, 100 ms a step, until [done] or 10 s have passed. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** «Слушай», then the recognizer hears [phrase]. */
    private fun say(activity: MainActivity, phrase: String) {
        click(activity, "Слушай")
        recognizer().triggerOnResults(results(phrase))
    }

    private fun promptLength(answer: String) = Regex("системное указание длиной (\\d+)").find(answer)!!.groupValues[1].toInt()

    @Test
    fun heardPhrasesAreAnsweredAndSpokenAndStopHandsOnWhatWasHeard() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = start()
        click(activity, "Слушай")
        assertEquals("ru-RU", recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer().triggerOnResults(results("Сколько лап у кошки?"))
        assertSpoken(answerTo(activity, "Сколько лап у кошки?"))

        click(activity, "Слушай")
        recognizer().triggerOnResults(results("Какого цвета небо?"))
        assertSpoken(answerTo(activity, "Какого цвета небо?"))

        // «Стоп» while listening: the recognizer is stopped and the partial text heard so far is asked.
        click(activity, "Слушай")
        recognizer().triggerOnPartialResults(results("Где живут пингвины"))
        click(activity, "Стоп")
        assertSpoken(answerTo(activity, "Где живут пингвины"))

        // A result with nothing heard asks nothing: the last answer stays and nothing more is spoken.
        val said = spoken().size
        click(activity, "Слушай")
        recognizer().triggerOnResults(results())
        idle()
        assertEquals(said, spoken().size)
        assertTrue(texts(activity).any { it.contains("«Где живут пингвины»") })
    }

    @Test
    fun withoutTheMicrophonePermissionListeningStartsOnceItIsGranted() {
        val activity = start()
        click(activity, "Слушай")
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertNotNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("ru-RU", recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
    }

    /**
     * Each answer (assistantReply) goes on the conversation, carries the owner's name set in «Кто тут главный» in the
     * persona's prompt and adds its tokens to today's count; the owner's panel opens after answers.
     */
    @Test
    fun answersGoOnTheConversationWithTheOwnersNameAndCountTheirTokens() {
        System.setProperty("stubs.yandex.key", "yandex-test-key")
        val prefs = app.getSharedPreferences("alisa_settings", 0)
        prefs.edit().putString("ai_provider", "yandex").putString("ai_api_key", "yandex-test-key")
            .putString("ai_folder_id", "b1gfolder").commit()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        try {
            val activity = start()
            say(activity, "Сколько лап у кошки?")
            val first = shown(activity, "«Сколько лап у кошки?»", ends = "знаков.")
            assertTrue(first, first.contains("реплика номер 1"))
            val tokens = prefs.getInt("tokens_used", 0)
            assertTrue("$tokens", tokens > 0)

            click(activity, "Меню")
            click(activity, "Кто тут главный")
            typeText(activity, "Маша")
            idle()
            assertTrue(texts(activity).contains("Приветствие: «…, Маша»"))
            while ("Закрыть" in texts(activity)) click(activity, "Закрыть")

            say(activity, "А у собаки?")
            val second = shown(activity, "«А у собаки?»", ends = "знаков.")
            assertTrue(second, second.contains("реплика номер 2"))
            // The owner is a man unless set otherwise.
            assertEquals(promptLength(first) + ", его зовут Маша".length, promptLength(second))
            assertTrue(prefs.getInt("tokens_used", 0) > tokens)
        } finally {
            System.clearProperty("stubs.yandex.key")
        }
    }

    /** «Открой …» starts the named app when it is installed, and is answered by the model when it isn't. */
    @Test
    fun anAppNamedInThePhraseIsStartedWhenInstalled() {
        installApp("Кинопоиск", "ru.kinopoisk")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = start()
        say(activity, "Открой Кинопоиск")
        assertEquals("Открываю Кинопоиск", shown(activity, "Открываю Кинопоиск"))
        assertSpoken("Открываю Кинопоиск")
        assertEquals("ru.kinopoisk", shadowOf(app).nextStartedActivity.`package`)

        say(activity, "Открой Окко")
        assertSpoken(answerTo(activity, "Открой Окко"))
        assertNull(shadowOf(app).nextStartedActivity)

        // An edition whose package is not the one the app knows by that name is found by its label.
        installApp("Окко", "ru.okko.tv")
        say(activity, "Открой Окко")
        assertEquals("Открываю Окко", shown(activity, "Открываю Окко"))
        assertEquals("ru.okko.tv", shadowOf(app).nextStartedActivity.`package`)
    }

    /** «Поищи в интернете …» is answered by the model over the search results, or says that the search failed. */
    @Test
    fun aWebSearchIsAnsweredFromItsResults() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = start()
        say(activity, "Поищи в интернете погоду в Казани")
        val answer = shown(activity, "Результаты поиска в интернете")
        assertTrue(answer, answer.contains("погоду в Казани — источник 1"))
        assertSpoken(TextToSpeechManager.cleanMarkdown(answer))

        System.setProperty("stubs.search.fail", "")
        try {
            say(activity, "Поищи в интернете погоду в Сочи")
            val failed = "Не удалось найти информацию в интернете. Попробуйте чуть позже."
            assertEquals(failed, shown(activity, failed))
            assertSpoken(failed)
        } finally {
            System.clearProperty("stubs.search.fail")
        }
    }
}
