package unnamed

/** A chat service answered with an HTTP error; [statusCode] is its status (401, 403, 429, …). */
open class ChatHttpException(@JvmField val statusCode: Int, message: String?) : RuntimeException(message)

/** YandexGPT answered with an HTTP error; [statusCode] is its status. */
open class ChatServiceException(@JvmField val statusCode: Int, message: String?) : RuntimeException(message)

/** The provider would run on the app's bundled key, and that key is not usable. */
class AppKeysBrokenException(message: String?) : RuntimeException(message)

/** The free assistant could not answer with any of its models. */
class ServiceException(statusCode: Int, message: String?) : ChatServiceException(statusCode, message)
