/*
 * Creates a group by posting its name and description, then shows the invite code in status and
 * hands the new conversation id and group name to onRoomReady.
 */
package app.connect

import app.chat.request
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal suspend fun CoroutineScope.createGroup(
  api: ChatApi,
  name: MutableState<String>,
  description: MutableState<String>,
  onRoomReady: (String, String) -> Unit,
  status: MutableState<String?>
) {
  runCatching {
    val body = JSONObject().apply { put("name", name.value); put("description", description.value) }
    // onSuccess reads this response; on failure, status gets the exception message, which may be
    // null.
    api.request("POST", "/api/groups", body)
  }.onSuccess {
    status.value = "تم الإنشاء! رمز الدعوة: ${it.getString("inviteCode")}"
    onRoomReady(it.getString("conversationId"), name.value)
  }.onFailure { status.value = it.message }
}
