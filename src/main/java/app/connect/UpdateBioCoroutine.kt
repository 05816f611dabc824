/*
 * Saves the bio with a PATCH, parses the returned user, and hands it to onProfileChanged before
 * setting a success status; a failure sets its message as the status.
 */
package app.connect

import app.chat.request
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import app.chat.ChatUser
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal suspend fun CoroutineScope.updateBio(api: ChatApi, bio: MutableState<String>, onProfileChanged: (ChatUser) -> Unit, status: MutableState<String?>) {
  runCatching {
    val body = JSONObject().apply { put("bio", bio.value) }
    val res = api.request("PATCH", "/api/auth/me", body)
    ChatApi.parseUser(res.getJSONObject("user"))
  }.onSuccess {
    onProfileChanged(it)
    status.value = "تم حفظ الملف الشخصي"
  }.onFailure { status.value = it.message }
}
