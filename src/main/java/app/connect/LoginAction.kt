/* The join button of the invite-code card: launches the join-by-code job in the scope. */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginAction(
    private val scope: CoroutineScope,
    private val api: ChatApi,
    private val codeState: MutableState<String>,
    private val onJoined: (String, String) -> Unit,
    private val statusState: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { joinGroup(api, codeState, onJoined, statusState) }
    }
}
