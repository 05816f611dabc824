/*
 * Hears the frames of the chat socket and, for a frame about this conversation, refreshes its
 * messages in the given scope.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.network.ApiClient
import app.network.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginCallback(
    private val session: Session,
    private val scope: CoroutineScope,
    private val api: ApiClient,
    private val status: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(frame: String) {
        val conversationId = runCatching { JSONObject(frame).optString("conversationId") }.getOrNull()
        if (conversationId == session.id) scope.launch { SyncSessionJob(api, session, status)(this) }
    }
}
