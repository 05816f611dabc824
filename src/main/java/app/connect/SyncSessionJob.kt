/*
 * Refreshes the session's messages by delegating to refreshMessages with the client, session and
 * status state it was built with.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.refreshMessages
import app.network.ApiClient
import app.network.Session
import kotlinx.coroutines.CoroutineScope

class SyncSessionJob(private val api: ApiClient, private val session: Session, private val status: MutableState<String?>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        refreshMessages(api, session, status)
    }
}
