/*
 * Sends a text message to the session, then refreshes its messages through refreshMessages with
 * the status state.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.refreshMessages
import app.network.ApiClient
import app.network.Session
import kotlinx.coroutines.CoroutineScope

class SendMessageJob(
    private val api: ApiClient,
    private val session: Session,
    private val message: String,
    private val status: MutableState<String?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The "text" type with an empty path list sends plain text that carries no
            // attachments.
            api.sendMessage(session.id, message, "text", emptyList())
        } catch (error: Throwable) {
            // A failed send is ignored; the conversation is refreshed either way.
        }
        refreshMessages(api, session, status)
    }
}
