package com.example.tv

import android.Manifest
import android.content.ComponentName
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
import unnamed.passSplash
import unnamed.press
import unnamed.repostComposeMainDispatch
import unnamed.windowNodes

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
    private fun answerTo(activity: MainActivity, question: String): String {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            texts(activity).firstOrNull { it.contains("«$question»") }?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("no answer to $question in ${texts(activity)}")
    }

    @Test
    fun heardPhrasesAreAnsweredAndSpokenAndStopHandsOnWhatWasHeard() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = start()
        click(activity, "Слушай")
        assertEquals("ru-RU", recognizer().lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer().triggerOnResults(results("Сколько лап у кошки?"))
        val first = answerTo(activity, "Сколько лап у кошки?")
        assertEquals(first, spoken().last())

        click(activity, "Слушай")
        recognizer().triggerOnResults(results("Какого цвета небо?"))
        val second = answerTo(activity, "Какого цвета небо?")
        assertEquals(second, spoken().last())

        // «Стоп» while listening: the recognizer is stopped and the partial text heard so far is asked.
        click(activity, "Слушай")
        recognizer().triggerOnPartialResults(results("Где живут пингвины"))
        click(activity, "Стоп")
        assertEquals(answerTo(activity, "Где живут пингвины"), spoken().last())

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
}
