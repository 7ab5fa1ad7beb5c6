package unnamed

/** YandexGPT access: the cloud folder (in the model URI) and the Api-Key. */
class YandexGptConfig(@JvmField val folderId: String, @JvmField val apiKey: String)

typealias YandexConfig = YandexGptConfig

/**
 * GigaChat access: client id and secret, or the ready Basic authorization key that replaces them
 * when not blank (giga_auth_key), and the model name.
 */
class AuthConfig @JvmOverloads constructor(
    @JvmField val clientId: String,
    @JvmField val clientSecret: String,
    @JvmField val authorizationKey: String,
    @JvmField val model: String = "GigaChat",
)

typealias ClientCredentials = AuthConfig

/** The app's built-in keys: none ship; the keys come from the settings (ai_api_key, giga_*). */
object BundledKeys {
    @JvmStatic
    fun yandexKey(): String = ""
}

/** YandexGPT client for ai_provider "yandex". */
class YandexClient(config: YandexConfig) : ChatApi, ChatClient by YandexGptClient(config)

/** The keyless client for ai_provider "free". */
class FreeClient : ChatApi by PollinationsTextService()

/** GigaChat client (OAuth with client id and secret or authorization key) for the other providers. */
class CredentialClient(credentials: ClientCredentials) : ChatApi, ChatClient by GigaChatClient(credentials)
