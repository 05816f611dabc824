/*
 * Joins a group by its code and passes the server's conversation id and group name to onRoomReady.
 */
package app.connect

import app.chat.request
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.joinGroup(
  api: ChatApi,
  code: MutableState<String>,
  onRoomReady: (String, String) -> Unit,
  status: MutableState<String?>
) {
  // No body is sent, and a failure puts the error message in status.
  runCatching { api.request("POST", "/api/groups/join/${code.value}") }
    .onSuccess { onRoomReady(it.getString("conversationId"), it.getString("name")) }
    .onFailure { status.value = it.message }
}
