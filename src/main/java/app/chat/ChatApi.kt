/*
 * Wraps a chat backend's JSON-over-HTTP API and its WebSocket for an Android client, mapping
 * replies into app model objects. Each public suspend call builds a path and optional JSON body
 * and hands it to the private request helper. That helper runs on the IO dispatcher, adds the
 * stored bearer token when asked, and returns a JSONObject, JSONArray or raw text, throwing on any
 * non-2xx status. Login and register write the returned tokens and user id into the SessionStore's
 * preferences, and later authenticated calls and the WebSocket get their token from
 * storage.getAccessToken().
 */
package app.chat

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import java.util.concurrent.TimeUnit
import connect.UploadProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import org.json.JSONArray
import org.json.JSONObject
import session.SessionStore
import socket.ChatSocketListener

/**
 * One instance owns one OkHttpClient and at most one WebSocket reference, so repeated
 * connectWebSocket calls replace the socket rather than add more.
 */
class ChatApi(@JvmField val storage: SessionStore) {
    /**
     * REST calls and the WebSocket are both built from this client, so both share the 15 s
     * connect, 30 s read and 60 s write timeouts.
     */
    @JvmField val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    @JvmField val jsonType = "application/json; charset=utf-8".toMediaType()

    fun baseUrl(): String {
        val raw = storage.prefs.getString("base_url", "https://backend.example") ?: "https://backend.example"
        return raw.trimEnd('/')
    }

    // ─── Authentication ───

    suspend fun login(identifierOrEmail: String, password: String): UserProfile {
        val body = JSONObject().apply {
            put("identifier", identifierOrEmail)
            put("password", password)
            // The device label is the manufacturer and model joined by one space.
            put("deviceName", Build.MANUFACTURER + " " + Build.MODEL)
            put("platform", "android")
            put("appVersion", "1.0.0")
        }
        // Sent unauthenticated, so a token left over from an earlier session is not attached. The
        // cast throws ClassCastException if a 2xx reply is an array or plain text.
        val response = request("POST", "/api/auth/login", body, authenticated = false) as JSONObject
        return saveSession(response)
    }

    suspend fun register(fullName: String, username: String, email: String, password: String): UserProfile {
        val body = JSONObject().apply {
            put("name", fullName)
            put("username", username)
            put("email", email)
            put("password", password)
            put("deviceName", Build.MANUFACTURER + " " + Build.MODEL)
            put("platform", "android")
            put("appVersion", "1.0.0")
        }
        val response = request("POST", "/api/auth/register", body, authenticated = false) as JSONObject
        return saveSession(response)
    }

    /**
     * Stores access token, refresh token and user id through three separate asynchronous edits.
     * Each getString throws JSONException on a missing key. Because the tokens are written before
     * "user" is read, a reply without "user" still leaves both tokens stored while the call
     * throws.
     */
    private fun saveSession(response: JSONObject): UserProfile {
        val tokenPrefs = storage.prefs
        val accessToken = response.getString("accessToken")
        run {
            val e1 = tokenPrefs.edit()
            e1.putString("access_token", accessToken)
            e1.apply()
        }
        
        val refreshToken = response.getString("refreshToken")
        run {
            val e2 = tokenPrefs.edit()
            e2.putString("refresh_token", refreshToken)
            e2.apply()
        }
        
        val userJson = response.getJSONObject("user")
        run {
            val e3 = tokenPrefs.edit()
            e3.putString("user_id", userJson.getString("id"))
            e3.apply()
        }
        return parseUser(userJson)
    }

    /**
     * Re-reads the signed-in user from the server and overwrites the stored "user_id" with the
     * returned id.
     */
    suspend fun fetchCurrentUser(): UserProfile {
        val response = request("GET", "/api/auth/me") as JSONObject
        val user = parseUser(response.getJSONObject("user"))
        val e = storage.prefs.edit()
        e.putString("user_id", user.id)
        e.apply()
        return user
    }

    // ─── Directory & Search ───

    suspend fun fetchConversations(): List<ConversationItem> {
        val response = request("GET", "/api/conversations") as JSONObject
        val convsArray = response.getJSONArray("conversations")
        
        // Cache immediately
        run {
            val e = storage.prefs.edit()
            // The raw array text is cached before parsing, so a reply that later fails in
            // parseConversations still replaces "cached_convs".
            e.putString("cached_convs", convsArray.toString())
            e.apply()
        }
        
        return parseConversations(convsArray)
    }

    suspend fun searchUsers(query: String): List<DirectoryUser> {
        // Only trimmed here. Percent-encoding happens when the query string is built, and a blank
        // or whitespace-only query lists the whole directory instead of searching.
        val encoded = query.trim()
        val endpoint = if (encoded.isEmpty()) {
            "/api/users/directory"
        } else {
            "/api/users/search?q=${Uri.encode(encoded)}"
        }
        val response = request("GET", endpoint) as JSONObject
        val usersArray = response.getJSONArray("users")
        val list = mutableListOf<DirectoryUser>()
        for (i in 0 until usersArray.length()) {
            val item = usersArray.getJSONObject(i)
            // Online state counts as true for either the number 1 or the boolean true. optInt
            // yields its fallback 0 for a boolean, so both checks are needed.
            list.add(
                DirectoryUser(
                    id = item.getString("id"),
                    fullName = item.getString("name"),
                    username = item.getString("username"),
                    isOnline = item.optInt("isOnline", 0) == 1 || item.optBoolean("isOnline", false)
                )
            )
        }
        return list
    }

    // ─── Messages ───

    suspend fun fetchMessages(conversationId: String): List<ChatMessage> {
        val response = request("GET", "/api/conversations/$conversationId/messages") as JSONObject
        val messagesArray = response.getJSONArray("messages")
        val list = mutableListOf<ChatMessage>()
        for (i in 0 until messagesArray.length()) {
            val item = messagesArray.getJSONObject(i)
            
            // Parse nested attachments
            val attachments = arrayListOf<MessageAttachment>()
            // Attachments are optional per message. Missing attachment fields get defaults:
            // octet-stream type, size 0 and category "document". Only "id" is required.
            val attArray = item.optJSONArray("attachments")
            if (attArray != null) {
                for (j in 0 until attArray.length()) {
                    val attItem = attArray.getJSONObject(j)
                    attachments.add(
                        MessageAttachment(
                            attItem.getString("id"),
                            attItem.optString("originalName", "ملف"),
                            attItem.optString("mimeType", "application/octet-stream"),
                            attItem.optLong("fileSize", 0L),
                            attItem.optString("category", "document")
                        )
                    )
                }
            }
            
            list.add(
                ChatMessage(
                    item.getString("id"),
                    item.getString("conversationId"),
                    item.getString("senderId"),
                    item.optString("senderName", ""),
                    item.optString("messageType", "text"),
                    item.optString("content", ""),
                    item.optString("createdAt", ""),
                    if (item.isNull("editedAt")) null else item.optString("editedAt"),
                    if (item.isNull("deletedAt")) null else item.optString("deletedAt"),
                    attachments
                )
            )
        }
        return list
    }

    suspend fun sendMessage(conversationId: String, content: String, messageType: String, attachmentIds: List<String>) {
        val body = JSONObject().apply {
            put("messageType", messageType)
            put("content", content)
            // The "attachmentIds" key is left out entirely for a message with no attachments,
            // rather than sent as an empty array.
            if (attachmentIds.isNotEmpty()) {
                put("attachmentIds", JSONArray(attachmentIds))
            }
        }
        // The reply body is discarded. A non-2xx status still throws from request.
        request("POST", "/api/conversations/$conversationId/messages", body, authenticated = true)
    }

    // ─── WebSocket ───

    private var webSocket: WebSocket? = null

    fun connectWebSocket(listener: (String) -> Unit, onError: () -> Unit) {
        // Without a stored token this returns silently. No socket is opened and neither callback
        // fires.
        val token = storage.getAccessToken() ?: return
        // Any earlier socket is closed with normal-closure code 1000 before the new one is
        // created.
        webSocket?.close(1000, "Reconnect")
        
        val base = baseUrl()
        val wsBase = when {
            base.startsWith("https://") -> "wss://" + base.removePrefix("https://")
            base.startsWith("http://") -> "ws://" + base.removePrefix("http://")
            else -> "wss://$base"
        }
        
        // The token travels as a Uri-encoded query parameter on the socket URL instead of a
        // header.
        val wsUrl = "$wsBase/ws?token=${Uri.encode(token)}"
        val req = Request.Builder().url(wsUrl).build()
        
        webSocket = httpClient.newWebSocket(req, ChatSocketListener(listener, onError))
    }

    // ─── Calls of the jobs ───

    /** Uploads one file through UploadMediaFile and gives its attachment id and category. */
    suspend fun uploadFile(resolver: ContentResolver, uri: Uri, progress: UploadProgressListener): Pair<String, String> =
        withContext(Dispatchers.IO, block(UploadMediaFile(this, resolver, uri, progress, null)))

    /** The bytes of one stored media item, fetched by FetchMediaBytes. */
    suspend fun downloadFile(mediaId: String): ByteArray =
        withContext(Dispatchers.IO, block(FetchMediaBytes(this, mediaId, null)))

    @Suppress("UNCHECKED_CAST")
    private fun <T> block(lambda: Any): suspend CoroutineScope.() -> T = lambda as suspend CoroutineScope.() -> T

    private suspend fun request(method: String, path: String, body: JSONObject? = null, authenticated: Boolean = true): Any {
        return withContext(Dispatchers.IO) {
            val baseUrl = baseUrl()
            // Joins base and path with one slash whether or not the path starts with "/", so
            // "api/x" and "/api/x" give the same URL.
            val urlStr = "${baseUrl.trimEnd('/')}/${path.trimStart('/')}"
            val builder = Request.Builder().url(urlStr)
            if (authenticated) {
                // A missing token does not stop the call. The request goes out without an
                // Authorization header and the server's status decides the outcome.
                val token = storage.getAccessToken()
                if (token != null) {
                    builder.header("Authorization", "Bearer $token")
                }
            }
            builder.method(method, body?.toString()?.toRequestBody(jsonType))

            // The use block closes the response after its body is read, including when the status
            // check throws.
            httpClient.newCall(builder.build()).execute().use { response ->
                val responseCode = response.code
                val rawResponseText = response.body?.string() ?: ""
                val json: Any = try {
                    // Picks the parse by the first non-blank character. Text that looks like JSON
                    // but fails to parse is kept as the raw string instead of throwing here.
                    if (rawResponseText.trim().startsWith("{")) {
                        JSONObject(rawResponseText)
                    } else if (rawResponseText.trim().startsWith("[")) {
                        JSONArray(rawResponseText)
                    } else {
                        rawResponseText
                    }
                } catch (e: Exception) {
                    rawResponseText
                }

                // A 401 reply of {"error":"Invalid credentials"} throws Exception("Invalid
                // credentials"). An object without "error" gives "Request failed", and a
                // non-object reply uses its raw text as the message.
                if (responseCode !in 200..299) {
                    val errMsg = if (json is JSONObject) json.optString("error", "Request failed") else rawResponseText
                    throw Exception(errMsg)
                }
                json
            }
        }
    }

    companion object {
        /**
         * Verified status accepts 1 or true, like online state in searchUsers. A missing "email"
         * or "username" throws JSONException.
         */
        fun parseUser(item: JSONObject): UserProfile {
            return UserProfile(
                id = item.getString("id"),
                fullName = item.getString("name"),
                username = item.getString("username"),
                email = item.getString("email"),
                bio = item.optString("bio", ""),
                emailVerified = item.optInt("emailVerified", 0) == 1 || item.optBoolean("emailVerified", false)
            )
        }

        fun parseConversations(array: JSONArray): List<ConversationItem> {
            val list = mutableListOf<ConversationItem>()
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val peerObj = item.optJSONObject("peer")
                val lastMsgObj = item.optJSONObject("lastMessage")

                // Groups use "groupName" and direct chats use the peer's "name", each with its own
                // fixed fallback title. A missing "type" throws.
                val title = if (item.getString("type") == "group") {
                    item.optString("groupName", "مجموعة")
                } else {
                    peerObj?.optString("name", "مستخدم") ?: "مستخدم"
                }

                // A missing lastMessage object gives a fixed prompt text, while one without
                // "content" gives an empty string. isPinned accepts only the number 1. A missing
                // peer makes peerIsOnline false because null never equals 1.
                list.add(
                    ConversationItem(
                        item.getString("id"),
                        item.getString("type"),
                        title,
                        lastMsgObj?.optString("content", "") ?: "ابدئي المحادثة",
                        item.optInt("unreadCount", 0),
                        item.optInt("isPinned", 0) == 1,
                        peerObj?.optInt("isOnline", 0) == 1
                    )
                )
            }
            return list
        }
    }
}

/**
 * One authenticated JSON call of the jobs, its body SendJsonRequest; the reply is always an object.
 * An extension, so that ChatApi's own calls keep its private request.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ChatApi.request(method: String, path: String, body: JSONObject? = null): JSONObject =
    withContext(Dispatchers.IO, SendJsonRequest(this, path, true, body, method, null) as suspend CoroutineScope.() -> JSONObject)
