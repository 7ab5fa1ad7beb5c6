/*
 * A client for the Matrix client-server HTTP API, scoped to one homeserver and one OkHttpClient,
 * both fixed in init. Every call goes through request, which moves to Dispatchers.IO and runs a
 * MessengerRequest built from this client, the path, the token, the method and the JSON body,
 * yielding an ApiResponse with a status and an optional body. Most methods throw
 * MatrixHttpException on a non-2xx status. logout, sendReadReceipt and fetchWellKnown log failures
 * and return instead, and fetchUserId returns null. register and loginWithPassword both end in
 * parseSession, which turns the server's JSON into a Session bound to this homeserver.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import unnamed.ChatRequest as Session

class MatrixClient(baseUrl: String) {
    @JvmField val httpClient: OkHttpClient
    @JvmField var homeserver: String

    init {
        val trimmed = baseUrl.trim().trimEnd('/')
        this.homeserver = if (trimmed.isBlank()) {
            "https://matrix.homeserver.example"
        } else {
            trimmed
        }
        // таймауты HTTP-клиента
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(75L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        this.httpClient = builder.build()
    }

    /**
     * The at argument is null for the unauthenticated calls (register, login and well-known) and
     * is the access token everywhere else.
     */
    private suspend fun request(
        method: String,
        path: String,
        at: String?,
        body: JSONObject?
    ): ApiResponse = withContext(Dispatchers.IO) {
        (MessengerRequest(null, this@MatrixClient, path, at, method, body) as suspend CoroutineScope.() -> ApiResponse).invoke(this)
    }

    /**
     * The response status is never checked, so a rejected logout and a thrown exception both end
     * quietly, the exception with a warning log.
     */
    suspend fun logout(accessToken: String): Unit {
        try {
            request("POST", "/_matrix/client/v3/logout", accessToken, JSONObject())
        } catch (e: Throwable) {
            Log.w("Messenger", "logout: " + e.message)
        }
    }

    suspend fun sendReadReceipt(accessToken: String, roomId: String, eventId: String): Unit {
        try {
            val path = "/_matrix/client/v3/rooms/" + encodePath(roomId) + "/receipt/m.read/" + encodePath(eventId)
            request("POST", path, accessToken, JSONObject())
        } catch (e: Throwable) {
            Log.w("Messenger", "receipt: " + e.message)
        }
    }

    suspend fun fetchMessages(accessToken: String, roomId: String, limit: Int): JSONObject {
        // dir=b pages backwards from the newest event. limit is passed through unchecked.
        val path = "/_matrix/client/v3/rooms/" + encodePath(roomId) + "/messages?dir=b&limit=" + limit
        val response = request("GET", path, accessToken, null)
        if (response.status < 200 || response.status >= 300) {
            throw MatrixHttpException(response.status, response.body)
        }
        // A 2xx reply without a body still throws, carrying the status and a null body.
        return response.body ?: throw MatrixHttpException(response.status, null)
    }

    /**
     * optString yields "" for a missing key, so the blank check catches absent user_id or
     * access_token. error throws IllegalStateException. A missing device_id becomes "" in the
     * Session.
     */
    fun parseSession(json: JSONObject): Session {
        val userId = json.optString("user_id")
        val accessToken = json.optString("access_token")
        if (userId.isBlank() || accessToken.isBlank()) {
            error("сервер не вернул user_id/access_token")
        }
        return Session(this.homeserver, userId, accessToken, json.optString("device_id"))
    }

    /**
     * This runs Matrix user-interactive auth for at most 6 POSTs. Stages are read only from the
     * first advertised flow. Trace: POST 1 has no auth and gets 401 with session "s" and stages
     * [registration_token, dummy], so the token stage is chosen. POST 2 sends the token with
     * session "s", gets 401 again, and switches to dummy. POST 3 sends dummy, and a 2xx returns
     * the Session.
     */
    suspend fun register(username: String, password: String, registrationToken: String, deviceName: String): Session {
        var authStage: String? = null
        var sessionId: String? = null
        for (refreshCount in 0..5) {
            val body = JSONObject().put("username", username).put("password", password)
                .put("device_name", deviceName).put("initial_device_display_name", deviceName)
            if (sessionId != null && authStage != null) {
                val auth = JSONObject().put("type", authStage).put("session", sessionId)
                if ("m.login.registration_token" == authStage) {
                    auth.put("token", registrationToken)
                }
                body.put("auth", auth)
            }
            val response = request("POST", "/_matrix/client/v3/register", null, body)
            val responseBody = response.body
            if (response.status !in 200..299) {
                // A blank or missing session in a later reply keeps the id from an earlier reply.
                val newSessionId = responseBody?.optString("session") ?: ""
                if (!newSessionId.isBlank()) {
                    sessionId = newSessionId
                }
                var availableStages = emptyList<String>()
                if (responseBody != null) {
                    val flows = responseBody.optJSONArray("flows")
                    val firstFlow = flows?.optJSONObject(0)
                    val stagesArray: JSONArray? = firstFlow?.optJSONArray("stages")
                    availableStages = stagesArray?.let { array -> (0 until array.length()).map { i -> array.optString(i) } } ?: emptyList()
                }
                Log.i("Messenger", "регистрация: шаг " + (refreshCount + 1) + ", HTTP " + response.status + ", stages=" + availableStages)
                // Without any session id the server cannot be continued through UIA, so the first
                // error reply is rethrown.
                if (sessionId == null) {
                    throw MatrixHttpException(response.status, responseBody)
                }
                // The token stage is only picked first. After it, dummy is picked if listed. With
                // no stage yet and no token stage, dummy is picked if listed. Every other case
                // throws, including a failure after dummy was already sent.
                if (authStage == null && availableStages.contains("m.login.registration_token")) {
                    authStage = "m.login.registration_token"
                } else {
                    val hadToken = "m.login.registration_token" == authStage
                    if (!hadToken || !availableStages.contains("m.login.dummy")) {
                        if (authStage != null || !availableStages.contains("m.login.dummy")) {
                            throw MatrixHttpException(response.status, responseBody)
                        }
                        authStage = "m.login.dummy"
                    } else {
                        authStage = "m.login.dummy"
                    }
                }
            } else if (responseBody != null) {
                // A 2xx reply with no body falls to the final else and throws.
                val session = parseSession(responseBody)
                Log.i("Messenger", "регистрация ok: user=" + session.userId + " device=" + session.deviceId + " (шаг " + (refreshCount + 1) + ")")
                return session
            } else {
                throw MatrixHttpException(response.status, responseBody)
            }
        }
        error("регистрация: сервер не завершил UIA за 6 шагов")
    }

    suspend fun sendMessage(accessToken: String, roomId: String, txnId: String, text: String): String {
        val body = JSONObject().put("msgtype", "m.text").put("body", text)
        // The txnId is part of the path. Under the Matrix spec, repeating a PUT with the same
        // txnId is deduplicated, so callers can retry safely with it.
        val path = "/_matrix/client/v3/rooms/" + encodePath(roomId) + "/send/m.room.message/" + encodePath(txnId)
        val response = request("PUT", path, accessToken, body)
        if (response.status < 200 || response.status >= 300) {
            throw MatrixHttpException(response.status, response.body)
        }
        // Returns "" when the reply has no body or no event_id.
        return response.body?.optString("event_id") ?: ""
    }

    suspend fun sync(accessToken: String, since: String?, timeout: Int): JSONObject {
        val sb = StringBuilder()
        sb.append("timeout=").append(timeout)
        // A null or blank since is left out, which asks the server for an initial sync instead of
        // changes since a token.
        if (since != null && !since.isBlank()) {
            sb.append("&since=").append(URLEncoder.encode(since, "UTF-8"))
        }
        // The inline filter caps each room's timeline at 40 events, lazy-loads members, and limits
        // state events to room name, member and topic. It is URL-encoded as one query value.
        sb.append("&filter=")
            .append(URLEncoder.encode("{\"room\":{\"timeline\":{\"limit\":40},\"state\":{\"lazy_load_members\":true,\"types\":[\"m.room.name\",\"m.room.member\",\"m.room.topic\"]}}}", "UTF-8"))
        val response = request("GET", "/_matrix/client/v3/sync?" + sb.toString(), accessToken, null)
        if (response.status < 200 || response.status >= 300) {
            throw MatrixHttpException(response.status, response.body)
        }
        return response.body ?: throw MatrixHttpException(response.status, null)
    }

    suspend fun fetchWellKnown(): JSONObject? {
        return try {
            // The status is not checked, so the body of any reply is returned. Only exceptions
            // become null.
            request("GET", "/.well-known/matrix/client", null, null).body
        } catch (e: Throwable) {
            Log.w("Messenger", "well-known: " + e.message)
            null
        }
    }

    suspend fun fetchUserId(accessToken: String?): String? {
        val response = request("GET", "/_matrix/client/v3/account/whoami", accessToken, null)
        // A missing user_id in a 2xx body yields "" from optString, not null.
        if (response.status !in 200..299) {
            return null
        }
        val body = response.body
        return body?.optString("user_id")
    }

    suspend fun createRoom(accessToken: String?, invites: List<String>, isDirect: Boolean): String {
        val body = JSONObject().put("preset", "trusted_private_chat").put("visibility", "private")
            .put("invite", JSONArray(invites))
        // For direct chats m.federate false in creation_content keeps the room on this homeserver.
        // Callers get "" back if room_id is absent.
        if (isDirect) {
            body.put("is_direct", true)
            body.put("creation_content", JSONObject().put("m.federate", false))
        }
        val response = request("POST", "/_matrix/client/v3/createRoom", accessToken, body)
        if (response.status < 200 || response.status >= 300) {
            throw MatrixHttpException(response.status, response.body)
        }
        return response.body?.optString("room_id") ?: ""
    }

    suspend fun joinRoom(accessToken: String?, roomIdOrAlias: String): String {
        val path = "/_matrix/client/v3/join/" + encodePath(roomIdOrAlias)
        val response = request("POST", path, accessToken, JSONObject())
        if (response.status < 200 || response.status >= 300) {
            throw MatrixHttpException(response.status, response.body)
        }
        val joinedRoomId = response.body?.optString("room_id") ?: ""
        // If the reply lacks room_id, the argument is returned as given, which may be an alias
        // rather than a room id.
        return if (joinedRoomId.isBlank()) roomIdOrAlias else joinedRoomId
    }

    suspend fun loginWithPassword(username: String, password: String, deviceName: String): Session {
        // The identifier form with type m.id.user sends the bare username. Device name is set both
        // as device_name and initial_device_display_name, matching register.
        val body = JSONObject().put("type", "m.login.password")
            .put("identifier", JSONObject().put("type", "m.id.user").put("user", username))
            .put("password", password).put("device_name", deviceName)
            .put("initial_device_display_name", deviceName)
        val response = request("POST", "/_matrix/client/v3/login", null, body)
        if (response.status < 200 || response.status >= 300) {
            throw MatrixHttpException(response.status, response.body)
        }
        val responseBody = response.body ?: throw MatrixHttpException(response.status, null)
        val session = parseSession(responseBody)
        Log.i("Messenger", "вход ok: user=" + session.userId + " device=" + session.deviceId)
        return session
    }
}
