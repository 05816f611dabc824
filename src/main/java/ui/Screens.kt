/*
 * The app's three screens. Each is a plain layout over the app.connect bodies and jobs: the login
 * screen signs in or creates an account, the chat screen holds the feed, conversations, people,
 * notifications and groups, and the settings screen holds the account and device settings.
 */
package ui

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.chat.AttachmentItem
import app.chat.ChatApi
import app.chat.ChatMessage
import app.chat.ChatUser
import app.chat.ConversationItem
import app.chat.ConversationPreview
import app.chat.DeviceItem
import app.chat.NotificationItem
import app.chat.UserProfile
import app.chat.conversationMessages
import app.connect.ClearAndReload
import app.connect.ClickActions
import app.connect.ComposeSlot
import app.connect.ContactSyncStopper
import app.connect.ContactsListLoader
import app.connect.HomeFeedLoader
import app.connect.InboxLoader
import app.connect.InviteCodeCard
import app.connect.LoginJob
import app.connect.ModeToggle
import app.connect.SaveFileJob
import app.connect.ScreenCallbacks
import app.connect.SearchResultsLoader
import app.connect.SectionContent
import app.connect.SendMessageJob
import app.connect.SettingsListContent
import app.connect.SyncSessionJob
import app.connect.UploadAttachmentsJob
import app.connect.createGroup
import app.connect.fetchDevices
import app.connect.fetchNotifications
import app.connect.loadList
import app.connect.loadLists
import app.connect.markAllRead
import app.tasks.ListLoadJob
import app.tasks.ListSource
import data.ChatRepository
import java.io.File
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import permissions.PermissionRequester
import prefs.PrefsHolder

/** Runs a compiled body (a Function of receiver, composer and changed flags) in this composition. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun Any.Body(body: Function3<*, *, *, *>) {
    (body as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 0)
}

@Composable
fun LoginScreen(prefsHolder: PrefsHolder, api: ChatApi, callback: (UserProfile) -> Unit) {
    // Every piece of state here is remembered for as long as the login screen stays composed, so
    // leaving the screen resets it all.
    val scope = rememberCoroutineScope()
    val signUp = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val name = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val editingUrl = remember { mutableStateOf(false) }
    // url is read from the client once; later changes to the address do not refill this field.
    val url = remember { mutableStateOf(api.baseUrl()) }
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        Text(if (signUp.value) "إنشاء حساب" else "تسجيل الدخول")
        Row {
            // Both buttons build a ModeToggle over the same signUp and message states, differing
            // only in the last argument.
            TextButton({ ModeToggle(signUp, message, 0).invoke() }) { Text("لدي حساب") }
            TextButton({ ModeToggle(signUp, message, 1).invoke() }) { Text("حساب جديد") }
        }
        // The sign-in field shares the username state with sign-up, so text typed in one mode is
        // still there after switching.
        if (signUp.value) {
            Field(name, "الاسم")
            Field(username, "اسم المستخدم")
            Field(email, "البريد الإلكتروني")
        } else {
            Field(username, "اسم المستخدم أو البريد")
        }
        OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("كلمة المرور") }, visualTransformation = PasswordVisualTransformation())
        // busy is set before the job starts, which disables the button against a second submit; it
        // is cleared after either outcome.
        Button(onClick = {
            busy.value = true
            scope.launch {
                runCatching {
                    // signUp is read when the coroutine runs, which picks register or login.
                    // Either result goes to the callback as the signed-in profile.
                    if (signUp.value) api.register(name.value, username.value, email.value, password.value)
                    else api.login(username.value, password.value)
                }.onSuccess(callback).onFailure { message.value = it.message }
                busy.value = false
            }
        }, enabled = !busy.value) { Body(ComposeSlot(busy, 3, signUp)) }
        message.value?.let { Text(it) }
        // The button shows the address the client uses now and toggles the address editor.
        TextButton({ editingUrl.value = !editingUrl.value }) { Text("عنوان الخادم: " + api.baseUrl()) }
        if (editingUrl.value) {
            Field(url, "عنوان الخادم")
            // Saving the address is handed to ClickActions together with the field's state and the
            // editor flag.
            Button({ ClickActions(prefsHolder, url, editingUrl).invoke() }) { Text("حفظ العنوان") }
        }
    }
}

@Composable
private fun Field(state: MutableState<String>, label: String) {
    // The field writes each edit straight into the caller's state and keeps it to one line.
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
}

@Suppress("UNCHECKED_CAST")
@Composable
fun ChatScreen(api: ChatApi) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The repository is built once over the client's storage, so it reads the same preferences as
    // the session store.
    val repository = remember { ChatRepository(api.storage) }
    val feed = remember { mutableStateOf<Any?>(null) }
    val conversations = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val people = remember { mutableStateOf<List<Any?>>(emptyList()) }
    val offline = remember { mutableStateOf<String?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf<String?>(null) }
    val open = remember { mutableStateOf<ConversationItem?>(null) }
    val tab = remember { mutableStateOf(0) }
    // The effect runs once while the screen stays composed. Casting the context to
    // PermissionRequester throws if the context is not such an activity. Once the loader returns,
    // a non-null offline message swaps the conversations for the cached ones.
    LaunchedEffect(Unit) {
        HomeFeedLoader(context, context as PermissionRequester, api.storage, api, feed, conversations, people, offline, loaded)()
        if (offline.value != null) conversations.value = repository.cachedConversations()
    }
    val conversation = open.value
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        (feed.value as? ChatUser)?.let { Text("مرحبًا " + it.fullName) }
        offline.value?.let { Text(it) }
        // The progress bar stays until the loader sets loaded.
        if (!loaded.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        status.value?.let { Text(it) }
        // An open conversation replaces the tabs completely; return@Column skips composing them.
        if (conversation != null) {
            ConversationView(api, repository, conversation, status) { open.value = null }
            return@Column
        }
        Row {
            // Tabs are numbered 0 to 3 in this order, and the final else branch serves tab 3.
            listOf("المحادثات", "الأشخاص", "الإشعارات", "المجموعات").forEachIndexed { i, title ->
                TextButton({ tab.value = i }) { Text(title) }
            }
        }
        // Direct chats, new groups and joined groups all open through this builder, each with type
        // "direct" and the given id and title.
        val onOpen: (String, String) -> Unit = { id, title -> open.value = ConversationItem(id, "direct", title, "", 0, false, false) }
        when (tab.value) {
            0 -> {
                // The effect sits inside the tab's branch, so the list reloads every time tab 0 is
                // entered again.
                LaunchedEffect(Unit) { loadList(api, conversations as MutableState<List<ConversationPreview>>) }
                Row {
                    // All three buttons write into the same conversations state, and whichever job
                    // finishes last decides the list.
                    TextButton({ scope.launch { ContactsListLoader(api, conversations)() } }) { Text("تحديث") }
                    // The source fetches the whole list first and then emits its items one at a
                    // time to ListLoadJob.
                    TextButton({ scope.launch { ListLoadJob(ListSource { flow { emitAll(api.fetchConversations().asFlow()) } }, conversations)(this) } }) { Text("تحميل تدريجي") }
                    TextButton({ scope.launch { loadLists(api, conversations as MutableState<List<ConversationPreview>>, people as MutableState<List<ChatUser>>) } }) { Text("تحديث الكل") }
                }
                LazyColumn(Modifier.weight(1f)) {
                    // Lazy list keys must be unique, so two conversations with the same id would
                    // make the list throw.
                    items(conversations.value as List<ConversationItem>, key = { it.id }) { item ->
                        Text(
                            item.title + (if (item.unreadCount > 0) " (${item.unreadCount})" else "") + " — " + item.lastMessage,
                            Modifier.fillMaxWidth().clickable { open.value = item }.padding(12.dp),
                        )
                    }
                }
            }
            1 -> {
                // The query lives inside the tab's branch, so switching tabs clears it.
                val query = remember { mutableStateOf("") }
                LaunchedEffect(Unit) { InboxLoader(api, people)() }
                Field(query, "بحث عن مستخدم")
                Button({ scope.launch { SearchResultsLoader(api, query.value, people)() } }) { Text("بحث") }
                // ScreenCallbacks receives the people list, the scope, the client and onOpen, and
                // adds its rows to this list's scope.
                LazyColumn(Modifier.weight(1f)) { ScreenCallbacks(people.value, scope, api, onOpen).invoke(this) }
            }
            2 -> {
                val notifications = remember { mutableStateOf<List<NotificationItem>>(emptyList()) }
                val banner = remember { mutableStateOf<String?>(null) }
                // The notifications and the banner start empty on each entry to the tab, until the
                // fetch fills them.
                LaunchedEffect(Unit) { fetchNotifications(api, notifications, banner) }
                banner.value?.let { Text(it) }
                // Both calls run in one coroutine, so the refetch starts only after markAllRead
                // has returned.
                Button({ scope.launch { markAllRead(api); fetchNotifications(api, notifications, banner) } }) { Text("تعليم الكل كمقروء") }
                LazyColumn(Modifier.weight(1f)) {
                    items(notifications.value, key = { it.id }) { n ->
                        Text((if (n.isRead) "" else "• ") + n.title + ": " + n.body, Modifier.padding(8.dp))
                    }
                }
            }
            else -> {
                val name = remember { mutableStateOf("") }
                val description = remember { mutableStateOf("") }
                val code = remember { mutableStateOf("") }
                Field(name, "اسم المجموعة")
                Field(description, "الوصف")
                Button({ scope.launch { createGroup(api, name, description, onOpen, status) } }) { Text("إنشاء مجموعة") }
                // The invite card's body runs with the Card's scope as its receiver; a joined
                // group opens through onOpen.
                Card(Modifier.fillMaxWidth().padding(top = 8.dp)) { Body(InviteCodeCard(scope, api, { id: String, title: String -> onOpen(id, title) }, code, status)) }
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ColumnScope.ConversationView(api: ChatApi, repository: ChatRepository, conversation: ConversationItem, status: MutableState<String?>, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Only messages is keyed on the conversation and reset when it changes; the other states here
    // keep their values across conversations.
    val messages = remember(conversation) { mutableStateOf<List<ChatMessage>>(emptyList()) }
    val selected = remember { mutableStateOf<AttachmentItem?>(null) }
    val text = remember { mutableStateOf("") }
    val progress = remember { mutableStateOf<Float?>(null) }
    val loading = remember { mutableStateOf<String?>(null) }
    // The job gets both the effect's scope and the screen's scope, and it restarts whenever the
    // conversation changes.
    LaunchedEffect(conversation) { LoginJob(api, conversation, status, scope)(this) }
    // The map entry is watched, so every refresh that writes this conversation's id updates the
    // list; a missing entry shows as empty.
    LaunchedEffect(conversation) { snapshotFlow { conversationMessages[conversation.id] }.collect { messages.value = it ?: emptyList() } }
    // The file goes into the app's files directory under the name it is given. Nothing happens
    // while no attachment is selected.
    val saveTo: (String) -> Unit = { fileName ->
        val target = Uri.fromFile(File(context.filesDir, fileName))
        selected.value?.let { attachment -> scope.launch { SaveFileJob(api, attachment, context, target, status)(this) } }
    }
    Row {
        TextButton(onClose) { Text("رجوع") }
        Text(conversation.title, Modifier.padding(12.dp))
        TextButton({ scope.launch { SyncSessionJob(api, conversation, status)(this) } }) { Text("تحديث") }
    }
    // ScreenCallbacks gets the messages state, the repository, saveTo and the selected state for
    // the message rows.
    LazyColumn(Modifier.weight(1f)) { ScreenCallbacks(messages, repository, saveTo, selected).invoke(this) }
    loading.value?.let { Text(it) }
    // The upload bar is shown only while progress holds a value.
    progress.value?.let { LinearProgressIndicator({ it }, Modifier.fillMaxWidth()) }
    Row {
        OutlinedTextField(text.value, { text.value = it }, Modifier.weight(1f), label = { Text("رسالة") })
        // The text is captured before the field is cleared, so the job sends what was typed.
        Button({ val message = text.value; text.value = ""; scope.launch { SendMessageJob(api, conversation, message, status)(this) } }) { Text("إرسال") }
        TextButton({
            // The context must be a ComponentActivity for pickFiles; an empty pick starts no
            // upload.
            val uris = (context as ComponentActivity).pickFiles()
            if (uris.isNotEmpty()) scope.launch { UploadAttachmentsJob(uris, progress, api, conversation, context, loading, status, status)(this) }
        }) { Text("إرفاق") }
    }
}

@Composable
fun SettingsScreen(
    prefsHolder: PrefsHolder,
    api: ChatApi,
    repository: ChatRepository,
    theme: String,
    onThemeChange: (String) -> Unit,
    onSettingChange: (ChatUser?) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<String?>(null) }
    val devices = remember { mutableStateOf<List<DeviceItem>>(emptyList()) }
    val bio = remember { mutableStateOf("") }
    // The field shows the stored address if there is one, and otherwise the address the client
    // falls back to.
    val url = remember { mutableStateOf(prefsHolder.prefs.getString("base_url", null) ?: api.baseUrl()) }
    LaunchedEffect(Unit) {
        // A failed profile fetch is swallowed and leaves the bio empty; the devices are still
        // fetched after it.
        runCatching { bio.value = api.fetchCurrentUser().bio }
        fetchDevices(api, devices)
    }
    // The contacts handler is rebuilt on every composition over the screen's scope, context,
    // client and status.
    val contactsResult = ScreenCallbacks(scope, context, api, status)
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row {
            TextButton(onBack) { Text("رجوع") }
            Text("الإعدادات", Modifier.padding(12.dp))
        }
        Field(url, "عنوان الخادم")
        Row {
            // Both buttons share the url state and differ only in the action number passed to
            // ClickActions.
            TextButton({ ClickActions(scope, api, url, 0).invoke() }) { Text("حفظ العنوان") }
            TextButton({ ClickActions(scope, api, url, 1).invoke() }) { Text("العنوان الافتراضي") }
        }
        Row {
            TextButton({
                val permission = Manifest.permission.READ_CONTACTS
                // Permission is requested only when it is missing, and it is checked again
                // straight after request returns, so the handler gets true only if it is granted
                // by then.
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) (context as PermissionRequester).request(permission)
                contactsResult.invoke(context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            }) { Text("مزامنة جهات الاتصال") }
            TextButton({ scope.launch { ContactSyncStopper(api, status)() } }) { Text("إيقاف المزامنة") }
            TextButton({ ClearAndReload(status, devices, scope, api).invoke() }) { Text("مسح وإعادة تحميل") }
        }
        // The status card appears only while status holds a message.
        status.value?.let { Card(Modifier.fillMaxWidth()) { Body(SectionContent(status, 0)) } }
        LazyColumn(Modifier.weight(1f)) {
            // The trailing action calls onSettingChange(null); in the activity, that clears the
            // stored session and returns to the login screen.
            SettingsListContent(repository, scope, api, onSettingChange, bio, status, theme, onThemeChange, devices) { onSettingChange(null) }.invoke(this)
        }
    }
}
