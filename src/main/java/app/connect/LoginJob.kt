/*
 * Refreshes the session's messages first, then subscribes through the client, handing it a
 * LoginCallback built from the session, repository scope, client and status state.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.refreshMessages
import app.network.ApiClient
import app.network.Session
import kotlinx.coroutines.CoroutineScope

class LoginJob(
    private val api: ApiClient,
    private val session: Session,
    private val status: MutableState<String?>,
    private val repository: CoroutineScope
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        refreshMessages(api, session, status)
        api.connectWebSocket(LoginCallback(session, repository, api, status)) { }
    }
}
