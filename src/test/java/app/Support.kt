package app

import android.content.Context
import app.chat.ChatApi
import chatserver.ChatServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import session.SessionStore
import java.util.UUID

/** A chat server on this machine and a client of it, as the app joins them. */
object Support {
    val server: ChatServer by lazy { ChatServer(0, "2.0.0", "إصلاحات").apply { start(0, false) } }
    val baseUrl get() = "http://127.0.0.1:${server.listeningPort}"
    private val http = OkHttpClient()

    fun context(): Context = RuntimeEnvironment.getApplication()

    /** The app's client, pointed at the server, with a fresh signed-up user. */
    suspend fun signedIn(name: String = "user"): ChatApi {
        val store = SessionStore(context())
        store.prefs.edit().clear().putString("base_url", "$baseUrl/").commit()
        val api = ChatApi(store)
        val id = unique()
        api.register(name, id, "$id@example.org", "secret")
        return api
    }

    fun unique() = "u" + UUID.randomUUID().toString().take(8)

    /** Another person, over plain HTTP: returns their token and id. */
    fun otherUser(name: String = "other"): Pair<String, String> {
        val id = unique()
        val reply = call("POST", "/api/auth/register", null, JSONObject().put("name", name).put("username", id).put("email", "$id@example.org").put("password", "secret"))
        return reply.getString("accessToken") to reply.getJSONObject("user").getString("id")
    }

    fun call(method: String, path: String, token: String?, body: JSONObject? = null): JSONObject {
        val builder = Request.Builder().url(baseUrl + path)
        token?.let { builder.header("Authorization", "Bearer $it") }
        builder.method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
        http.newCall(builder.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** Waits up to five seconds for the condition. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
