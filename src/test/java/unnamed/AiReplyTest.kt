package unnamed

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.hosts.Hosts

/**
 * One ask per ai_provider, through the client the app builds for it (AppSettingsContent: YandexClient,
 * CredentialClient, FreeClient) and the calls its reply paths make: fetchAnswerWithCache
 * (handleRecognizedText) and stream (assistantReply). The stand-ins answer from the question, so two
 * questions give two replies; a wrong key takes the client's own error path.
 */
@RunWith(RobolectricTestRunner::class)
class AiReplyTest {
    @Before
    fun start() {
        Hosts.start()
        System.setProperty("stubs.yandex.key", "yandex-test-key")
        System.setProperty("stubs.gigachat.basic", "aWQ6c2VjcmV0") // base64("id:secret")
    }

    @After
    fun clear() {
        System.clearProperty("stubs.yandex.key")
        System.clearProperty("stubs.gigachat.basic")
    }

    private fun ask(client: ChatClient, question: String): String = runBlocking {
        client.fetchAnswerWithCache(question, AppCoreName.assistantSession, AppCoreName.assistantInstruction,
            AppCoreName.mainCacheKey, "", false).answer
    }

    private fun stream(client: ChatClient, question: String): String = runBlocking {
        client.stream(listOf(ChatMessage2("user", question)), "Отвечай коротко.", 0.3, 500).toList().joinToString("")
    }

    private fun twoQuestions(client: ChatClient) {
        val first = ask(client, "Сколько лап у кошки?")
        val second = ask(client, "Какого цвета небо?")
        assertTrue(first, first.contains("Сколько лап у кошки?"))
        assertTrue(second, second.contains("Какого цвета небо?"))
        assertNotEquals(first, second)
        val streamed = stream(client, "Расскажи про луну")
        assertTrue(streamed, streamed.contains("Расскажи про луну"))
    }

    @Test
    fun yandexAnswersEachQuestion() = twoQuestions(YandexClient(YandexConfig("b1gfolder", "yandex-test-key")))

    @Test
    fun gigaChatAnswersEachQuestionAfterOAuth() = twoQuestions(CredentialClient(ClientCredentials("id", "secret", "")))

    @Test
    fun freeAssistantAnswersEachQuestion() = twoQuestions(FreeClient())

    @Test
    fun wrongYandexKeyGivesTheApiErrorText() {
        val client = YandexClient(YandexConfig("b1gfolder", "wrong"))
        assertTrue(ask(client, "Привет").startsWith("Ошибка API:"))
        // The streamed answer ends with the HTTP status, which the reply shows as a refused key.
        try {
            stream(client, "Привет")
            fail("no error")
        } catch (e: YandexApiException) {
            assertEquals(401, e.statusCode)
            assertTrue(describeChatError(e, "yandex").startsWith("YandexGPT"))
        }
    }

    @Test
    fun wrongGigaChatSecretFailsWithTheOAuthStatus() {
        try {
            ask(CredentialClient(ClientCredentials("id", "wrong", "")), "Привет")
            fail("no error")
        } catch (e: ApiException) {
            assertEquals(401, e.statusCode)
            // The message shown for a refused key names the service and the status.
            val shown = describeChatError(e, "gigachat")
            assertTrue(shown, shown.startsWith("GigaChat") && shown.contains("401"))
        }
    }
}
