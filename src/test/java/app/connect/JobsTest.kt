/*
 * Exercises the connect-layer jobs and loaders that screens run, against the local chat server.
 * Each job receives Compose MutableState holders, and the test reads the results back from them.
 * Each test signs a fresh user in through Support and, where it needs a chat, opens a direct
 * conversation with a new person through DirectConversationOpener. Failures are forced in two
 * ways: base_url points at port 1 on localhost, or the access token is removed. The tests then
 * check which states keep their earlier values and which receive an error text. Most assertions
 * follow a job's call directly; Support.await is used where a result arrives later.
 */
package app.connect

import android.Manifest
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.DeviceContactsProvider
import androidx.activity.PickedFilesProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.Support
import app.chat.ChatApi
import app.chat.ChatUser
import app.chat.ConversationItem
import app.chat.DeviceItem
import app.chat.NotificationItem
import app.chat.UserProfile
import app.chat.conversationMessages
import app.tasks.ListLoadJob
import app.tasks.ListSource
import data.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PrefsHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * One IO scope shared by every job and extension call in the class.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Plain Compose state holders, so jobs write to them as they would to screen state.
     */
    private fun <T> state(value: T): MutableState<T> = mutableStateOf(value)

    /** A direct conversation of the signed-in user with a new person, opened as the app opens it. */
    private suspend fun conversation(api: ChatApi): Pair<ConversationItem, String> {
        val name = Support.unique()
        val (token, id) = Support.otherUser(name)
        var opened: Pair<String, String>? = null
        // The callback receives the conversation id and title; the trailing () runs the opener at
        // once.
        DirectConversationOpener(api, app.chat.DirectoryUser(id, name, name, false)) { cid, title -> opened = cid to title }()
        assertEquals(name, opened!!.second)
        // The other person's token is returned too, so tests can post messages as them.
        return ConversationItem(opened!!.first, "direct", name, "", 0, false, false) to token
    }

    @Test
    fun homeFeedOnlineOfflineAndSignedOut() = runBlocking {
        val api = Support.signedIn("هدى")
        val (chat, _) = conversation(api)
        val asked = mutableListOf<String>()
        val feed = state<Any?>(null)
        val conversations = state<List<Any?>>(emptyList())
        val people = state<List<Any?>>(emptyList())
        val offline = state<String?>(null)
        val loaded = state(false)
        // The permission requester is a lambda here; recording its arguments shows what would be
        // requested.
        val loader = HomeFeedLoader(Support.context(), { asked += it }, api.storage, api, feed, conversations, people, offline, loaded)
        loader()
        // Exactly one permission, for notifications, is requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked)
        assertEquals("هدى", (feed.value as UserProfile).fullName)
        assertEquals(listOf(chat.id), conversations.value.map { (it as ConversationItem).id })
        // The people list includes the person met in the conversation.
        assertTrue(people.value.any { (it as ChatUser).fullName == chat.title })
        assertTrue(loaded.value && offline.value == null)

        // The address now points where the server is not, and loaded is reset so the next run must
        // set it again.
        api.storage.prefs.edit().putString("base_url", "http://127.0.0.1:1").commit()
        loaded.value = false
        loader()
        // A failed fetch shows the offline notice, while the conversations cached on the earlier
        // run remain.
        assertEquals("وضع عدم الاتصال: عرض المحادثات المحفوظة", offline.value)
        assertEquals(listOf(chat.id), ChatRepository(api.storage).cachedConversations().map { it.id })
        assertTrue(loaded.value)

        // With the preferences cleared there is no session, so the loader only marks itself loaded
        // and leaves feed and notice null.
        api.storage.prefs.edit().clear().commit()
        feed.value = null
        offline.value = null
        loaded.value = false
        loader()
        assertTrue(loaded.value && feed.value == null && offline.value == null)
    }

    @Test
    fun listLoadersKeepTheirListOnFailure() = runBlocking {
        val api = Support.signedIn()
        val (chat, _) = conversation(api)
        val found = state<List<Any?>>(emptyList())
        // Searching by the other person's name returns just that person.
        SearchResultsLoader(api, chat.title, found)()
        assertEquals(listOf(chat.title), found.value.map { (it as ChatUser).fullName })
        val inbox = state<List<Any?>>(emptyList())
        InboxLoader(api, inbox)()
        val list = state<List<Any?>>(emptyList())
        ContactsListLoader(api, list)()
        val conversations = state<List<ConversationItem>>(emptyList())
        val people = state<List<ChatUser>>(emptyList())
        // loadLists fills both lists; its people list must equal what InboxLoader gave.
        scope.loadLists(api, conversations, people)
        assertEquals(listOf(chat.id), conversations.value.map { it.id })
        assertEquals(inbox.value, people.value)
        assertTrue(inbox.value.isNotEmpty() && list.value.size == 1)

        // After the address breaks, each loader must leave its last list in place rather than
        // empty it; the sizes checked below are those from the first round.
        api.storage.prefs.edit().putString("base_url", "http://127.0.0.1:1").commit()
        SearchResultsLoader(api, "x", found)()
        InboxLoader(api, inbox)()
        ContactsListLoader(api, list)()
        scope.loadList(api, conversations)
        scope.loadLists(api, conversations, people)
        assertTrue(found.value.size == 1 && inbox.value.isNotEmpty() && list.value.size == 1 && conversations.value.size == 1 && people.value.isNotEmpty())
    }

    @Test
    fun messagesLiveAndSent() = runBlocking {
        val api = Support.signedIn()
        val (chat, token) = conversation(api)
        val status = state<String?>(null)
        // Starts message loading for the chat; the first result is an empty list registered under
        // the chat id.
        LoginJob(api, chat, status, scope)(scope)
        assertEquals(emptyList<Any>(), conversationMessages[chat.id])
        // Gives the live loading time to start before the other person posts.
        Thread.sleep(300)
        Support.call("POST", "/api/conversations/${chat.id}/messages", token, JSONObject().put("messageType", "text").put("content", "مرحبا"))
        // The received message arrives asynchronously, so poll until the list holds one item.
        Support.await { conversationMessages[chat.id]?.size == 1 }
        SendMessageJob(api, chat, "أهلا", status)(scope)
        // The sent message is appended after the received one, and a successful send leaves status
        // null.
        assertEquals(listOf("مرحبا", "أهلا"), conversationMessages[chat.id]!!.map { it.content })
        assertNull(status.value)
        val gone = ConversationItem("missing", "direct", "", "", 0, false, false)
        // Syncing a conversation the server does not know puts the server's error text into
        // status.
        SyncSessionJob(api, gone, status)(scope)
        assertEquals("المحادثة غير موجودة", status.value)
    }

    @Test
    fun uploadTenFilesThenSaveOne() = runBlocking {
        val api = Support.signedIn()
        val (chat, _) = conversation(api)
        val dir = File(Support.context().filesDir, "up").apply { mkdirs() }
        Robolectric.setupContentProvider(PickedFilesProvider::class.java, PickedFilesProvider.AUTHORITY)
        // Eleven files are picked, 0 through 10, while the message checked below carries ten
        // attachments.
        val uris = (0..10).map { i -> PickedFilesProvider.uriOf(File(dir, "f$i.txt").apply { writeText("ملف $i") }) }
        val seen = mutableListOf<Float?>()
        // Records every assigned value, so the whole progress sequence can be checked, not just
        // the last one.
        val progress = object : MutableState<Float?> {
            override var value: Float? = null
                set(v) { seen += v; field = v }
            override fun component1() = value
            override fun component2(): (Float?) -> Unit = { value = it }
        }
        val loading = state<String?>(null)
        val error = state<String?>(null)
        UploadAttachmentsJob(uris, progress, api, chat, Support.context(), loading, state(null), error)(scope)
        assertNull(error.value)
        assertTrue(progress.value == null && loading.value == null)
        // The last recorded value is the reset to null; the one before must be 1f. The next line
        // requires the earlier values never to decrease.
        assertEquals(1f, seen[seen.size - 2])
        assertEquals(seen.dropLast(1), seen.dropLast(1).sortedBy { it })
        val message = conversationMessages[chat.id]!!.single()
        assertEquals("مرفقات (10)", message.content)
        assertEquals(10, message.attachments.size)

        val attachment = message.attachments[3] as app.chat.AttachmentItem
        val target = File(dir, "saved")
        val status = state<String?>(null)
        // Saving attachment 3 writes its bytes to the target file and reports its file name.
        SaveFileJob(api, attachment, Support.context(), Uri.fromFile(target), status)(scope)
        assertEquals("ملف 3", target.readText())
        assertEquals("تم حفظ f3.txt", status.value)

        // Without a token, both jobs report the client's sign-in-required message, and the upload
        // still resets progress and loading.
        api.storage.prefs.edit().remove("access_token").commit()
        UploadAttachmentsJob(uris.take(1), progress, api, chat, Support.context(), loading, state(null), error)(scope)
        SaveFileJob(api, attachment, Support.context(), Uri.fromFile(target), status)(scope)
        assertEquals("مطلوب تسجيل الدخول", error.value)
        assertEquals("مطلوب تسجيل الدخول", status.value)
        assertTrue(progress.value == null && loading.value == null)
    }

    @Test
    fun notificationsBannerAndMarkAllRead() = runBlocking {
        val api = Support.signedIn()
        val (chat, token) = conversation(api)
        Support.call("POST", "/api/conversations/${chat.id}/messages", token, JSONObject().put("messageType", "text").put("content", "سلام"))
        val items = state<List<NotificationItem>>(emptyList())
        val banner = state<String?>(null)
        // The fetch also fills the banner from the version and notes that Support gave ChatServer.
        scope.fetchNotifications(api, items, banner)
        assertEquals(listOf("سلام" to false), items.value.map { it.body to it.isRead })
        assertEquals("أحدث إصدار متاح: 2.0.0 — إصلاحات", banner.value)
        // After markAllRead, a second fetch shows the one notification as read.
        scope.markAllRead(api)
        scope.fetchNotifications(api, items, banner)
        assertTrue(items.value.single().isRead)
    }

    @Test
    fun devicesBioAndSignOut() = runBlocking {
        val api = Support.signedIn()
        val profile = api.fetchCurrentUser()
        api.login(profile.username, "secret")
        val status = state<String?>("قديم")
        val devices = state<List<DeviceItem>>(emptyList())
        // A second login made a second session. The reload clears status at once, then loads
        // devices later, so poll for two, exactly one of which is current.
        ClearAndReload(status, devices, scope, api).invoke()
        assertNull(status.value)
        Support.await { devices.value.size == 2 }
        assertEquals(1, devices.value.count { it.isCurrent })

        var changed: ChatUser? = null
        // updateBio hands the updated user to the callback and sets the saved message.
        scope.updateBio(api, state("أحب القراءة"), { changed = it }, status)
        assertEquals("أحب القراءة", (changed as UserProfile).bio)
        assertEquals("تم حفظ الملف الشخصي", status.value)

        var done = 0
        LogoutJob({ done++ }, api)(scope)
        // The second sign-out runs with the session already gone, yet its callback still fires, so
        // the count reaches 2.
        LogoutJob({ done++ }, api)(scope)
        assertEquals(2, done)
        scope.updateBio(api, state("نبذة أخرى"), { changed = it }, status)
        // After sign-out the server refuses the bio update with its unauthorized text.
        assertEquals("غير مصرح", status.value)
        api.login(profile.username, "secret")
        // The first of two sessions' tokens is kept to show that LogoutAllJob revokes it too, not
        // just the current one.
        val token = api.storage.getAccessToken()
        api.login(profile.username, "secret")
        LogoutAllJob({ done++ }, api)(scope)
        assertEquals(3, done)
        assertEquals("غير مصرح", Support.call("GET", "/api/auth/me", token).getString("error"))
        scope.fetchDevices(api, devices)
        assertEquals(2, devices.value.size)
    }

    @Test
    fun contactsSyncAndStop() = runBlocking {
        val api = Support.signedIn()
        val name = Support.unique()
        Support.otherUser(name)
        val username = api.searchUsers(name).single().username
        // Three lines: an empty name with the registered user's address padded with spaces, a name
        // without email, and an unregistered address. Only the first should match.
        val book = File.createTempFile("contacts", ".txt").apply { writeText(", $username@example.org \nبلا بريد,\nغريبة,nobody@example.org\n") }
        System.setProperty("contacts", book.path)
        Robolectric.setupContentProvider(DeviceContactsProvider::class.java, ContactsContract.AUTHORITY)
        val status = state<String?>(null)
        // False stands for a denied permission: a denial is reported and nothing is synced.
        ScreenCallbacks(scope, Support.context(), api, status).invoke(false)
        assertEquals("تم رفض إذن جهات الاتصال", status.value)
        status.value = ""
        ScreenCallbacks(scope, Support.context(), api, status).invoke(true)
        // The sync runs on the scope, so poll until status leaves the empty marker.
        Support.await { status.value != "" }
        assertEquals("تمت مطابقة 1 من جهات الاتصال المسجلة", status.value)
        ContactSyncStopper(api, status)()
        assertEquals("تم إيقاف المزامنة وحذف الجهات المتزامنة", status.value)
    }

    @Test
    fun serverAddressActions() = runBlocking {
        val api = Support.signedIn()
        // Surrounding spaces and trailing slashes are there to be stripped on save.
        val url = state(" http://chat.example/// ")
        // Action 0 saves the trimmed address into both the field and base_url; action 1 resets
        // both to the default.
        ClickActions(scope, api, url, 0).invoke()
        Support.await { url.value == "http://chat.example" }
        assertEquals("http://chat.example", api.storage.prefs.getString("base_url", null))
        ClickActions(scope, api, url, 1).invoke()
        Support.await { url.value == "https://backend.example" }
        val dialog = state(true)
        // This overload saves the normalized address through PrefsHolder and closes the dialog.
        ClickActions(PrefsHolder(api.storage.prefs), state("http://host/a//"), dialog).invoke()
        assertEquals("http://host/a", api.baseUrl())
        assertEquals(false, dialog.value)
    }

    @Test
    fun listLoadPublishesEachItem() = runBlocking {
        val progress = state<List<Any?>>(emptyList())
        // The flow checks progress between its emits, so ListLoadJob must publish each item as it
        // arrives, not after the flow completes.
        ListLoadJob(ListSource { flow { emit(1); assertEquals(listOf(1), progress.value); emit(2) } }, progress)(scope)
        assertEquals(listOf(1, 2), progress.value)
    }
}
