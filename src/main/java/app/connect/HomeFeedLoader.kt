/*
 * Prepares the home screen by first requesting notification permission where needed. With a
 * signed-in session it loads the current user, and only after that succeeds does it load
 * conversations and the user list. Every path that returns sets loadedState to true.
 */
package app.connect

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import permissions.PermissionRequester
import session.SessionStore

internal class HomeFeedLoader(
    private val context: Context,
    private val notifier: PermissionRequester,
    private val session: SessionStore,
    private val repository: ChatApi,
    private val feedState: MutableState<Any?>,
    private val searchState: MutableState<List<Any?>>,
    private val eventsState: MutableState<List<Any?>>,
    private val offlineState: MutableState<String?>,
    private val loadedState: MutableState<Boolean>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The runtime notification permission exists only from Android 13 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) notifier.request(Manifest.permission.POST_NOTIFICATIONS)
        if (session.currentUser() == null) { loadedState.value = true; return }
        val result = runCatching { repository.fetchCurrentUser() }
        // The two follow-up loads fail independently of each other, and neither failure sets the
        // offline message.
        result.onSuccess { feedState.value = it; runCatching { searchState.value = repository.fetchConversations() as List<Any?> }; runCatching { eventsState.value = repository.searchUsers("") as List<Any?> } }
        if (result.isFailure) offlineState.value = "وضع عدم الاتصال: عرض المحادثات المحفوظة"
        loadedState.value = true
    }
}
