/*
 * Checks ChatApi against the live local server and against hand-made replies. The failure helper
 * runs a suspending call and returns the message of what it throws, so each check compares the
 * error text the client derives. Tests cover sign-up and sign-in, and how errors are read from
 * replies of the chat server or of a NanoHTTPD server answering 500. They also cover user search,
 * the static parsers for conversations and users, and the conversation cache read by
 * ChatRepository.
 */
package app.chat

import app.Support
import kotlinx.coroutines.runBlocking
import fi.iki.elonen.NanoHTTPD
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionStore

@RunWith(RobolectricTestRunner::class)
class ChatApiTest {
    /**
     * The !! makes a block that unexpectedly succeeds fail the test with a NullPointerException.
     */
    private fun failure(block: suspend () -> Unit): String? =
        runCatching { runBlocking { block() } }.exceptionOrNull()!!.message

    @Test
    fun signUpSignInAndCurrentUser() = runBlocking {
        val api = Support.signedIn("سارة")
        val me = api.fetchCurrentUser()
        assertEquals("سارة", me.fullName)
        assertEquals(me.id, api.storage.currentUser())
        val token = api.storage.getAccessToken()
        val again = api.login(me.username, "secret")
        assertEquals(me.id, again.id)
        // A second sign-in issues a new access token, which replaces the stored one.
        assertTrue(api.storage.getAccessToken() != token)
        // A wrong password surfaces as the server's error text, not as a generic failure.
        assertEquals("بيانات الدخول غير صحيحة", failure { api.login(me.email, "wrong") })
        // A taken username is refused even with an unused email.
        assertEquals("اسم المستخدم أو البريد مستخدم", failure { api.register("x", me.username, "new@example.org", "secret") })
    }

    @Test
    fun errorsOfRequests() = runBlocking {
        val api = Support.signedIn()
        // Unknown path: the error field of the reply, from both request helpers.
        assertEquals("غير موجود", failure { api.request("GET", "/api/nothing") })
        assertEquals("المحادثة غير موجودة", failure { api.fetchMessages("missing") })
        // Only the token goes; base_url stays, so the next calls still reach the server.
        api.storage.prefs.edit().remove("access_token").commit()
        // Without a token the JSON helper stops before calling; the others let the server refuse.
        assertEquals("مطلوب تسجيل الدخول", failure { api.request("GET", "/api/auth/me") })
        assertEquals("غير مصرح", failure { api.fetchConversations() })
        assertEquals("مطلوب تسجيل الدخول", failure { api.downloadFile("x") })
        // Replies that are not the chat server's: a failing proxy's text, an object without "error".
        var reply = "bad gateway"
        val proxy = object : NanoHTTPD(0) {
            override fun serve(session: IHTTPSession) = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", reply)
        }.apply { start() }
        api.storage.prefs.edit().putString("base_url", "http://127.0.0.1:${proxy.listeningPort}").putString("access_token", "t").commit()
        assertEquals("bad gateway", failure { api.fetchConversations() })
        // For a plain-text body, fetchConversations falls back to the raw text (above), while
        // request() tries to parse it as JSON and throws JSONException.
        assertTrue(runCatching { runBlocking { api.request("GET", "/x") } }.exceptionOrNull() is JSONException)
        reply = "{}"
        // A JSON object without "error" gives a generic message from fetchConversations, while
        // request() reports the status code, here 500.
        assertEquals("Request failed", failure { api.fetchConversations() })
        assertEquals("فشل الاتصال بالخادم (500)", failure { api.request("GET", "/x") })
        proxy.stop()
        api.storage.prefs.edit().clear().commit()
        assertEquals("https://backend.example", api.baseUrl())
        api.storage.prefs.edit().putString("base_url", "http://host/api//").commit()
        assertEquals("http://host/api", api.baseUrl())
    }

    @Test
    fun searchAndDirectory() = runBlocking {
        val api = Support.signedIn()
        val name = Support.unique()
        val (_, otherId) = Support.otherUser(name)
        // The spaces around the query are dropped, and the unique name matches exactly one user,
        // the other person.
        val found = api.searchUsers("  $name ")
        assertEquals(listOf(otherId), found.map { it.id })
        // An empty query still returns a directory list that includes that person.
        assertTrue(api.searchUsers("").any { it.id == otherId })
        assertTrue(api.searchUsers(Support.unique()).isEmpty())
    }

    @Test
    fun parseRulesOfReplies() {
        // Three raw items test the defaults: a group with no peer, a direct chat with numeric 1
        // flags and an empty lastMessage object, and a direct chat whose peer is empty.
        val array = JSONArray()
            .put(JSONObject().put("id", "1").put("type", "group"))
            .put(JSONObject().put("id", "2").put("type", "direct").put("isPinned", 1).put("unreadCount", 3)
                .put("peer", JSONObject().put("name", "ليلى").put("isOnline", 1)).put("lastMessage", JSONObject()))
            .put(JSONObject().put("id", "3").put("type", "direct").put("isPinned", true).put("peer", JSONObject()))
        val (group, direct, bare) = ChatApi.parseConversations(array)
        assertEquals("مجموعة", group.title)
        // A missing lastMessage gives a placeholder, while an empty lastMessage object gives the
        // empty string.
        assertEquals("ابدئي المحادثة", group.lastMessage)
        assertFalse(group.isOnline)
        assertEquals("ليلى", direct.title)
        assertEquals("", direct.lastMessage)
        // Numeric 1 counts as true for isPinned and isOnline.
        assertTrue(direct.isPinned && direct.isOnline && direct.unreadCount == 3)
        assertEquals("مستخدم", bare.title)
        assertFalse(bare.isPinned)
        val user = JSONObject().put("id", "u").put("name", "n").put("username", "un").put("email", "e")
        // The same object is mutated by put: emailVerified is false when absent, and both true and
        // 1 read as verified.
        assertFalse(ChatApi.parseUser(user).emailVerified)
        assertTrue(ChatApi.parseUser(user.put("emailVerified", true)).emailVerified)
        assertTrue(ChatApi.parseUser(user.put("emailVerified", 1)).emailVerified)
        // parseUser throws when required fields such as name are absent.
        assertNull(runCatching { ChatApi.parseUser(JSONObject().put("id", "u")) }.getOrNull())
    }

    @Test
    fun cachedConversationsForOffline() = runBlocking {
        val api = Support.signedIn()
        val (token, _) = Support.otherUser()
        // The other person opens a direct chat with the signed-in user, so the live list holds
        // exactly one conversation.
        Support.call("POST", "/api/conversations/direct", token, JSONObject().put("targetUserId", api.storage.currentUser()))
        val live = api.fetchConversations()
        assertEquals(1, live.size)
        // fetchConversations stores what it fetched, and a ChatRepository on a new SessionStore
        // reads equal items back.
        assertEquals(live, data.ChatRepository(SessionStore(Support.context())).cachedConversations())
    }
}
