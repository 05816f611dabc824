/*
 * The profile row of the settings list: the bio field and its save button, which runs the bio job
 * and hands the saved user to the callback, and how many conversations the device keeps offline.
 */
package app.connect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatApi
import app.chat.ChatUser
import data.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * connectionState holds the bio text being edited and statusState holds the shared status line;
 * both are owned by the caller.
 */
class ConnectionListItem(
    private val repository: ChatRepository,
    private val scope: CoroutineScope,
    private val api: ChatApi,
    private val connectionCallback: (ChatUser) -> Unit,
    private val connectionState: MutableState<String>,
    private val statusState: MutableState<String?>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    private val body: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // Typing writes straight into connectionState, so the caller's state always holds the
            // current text, saved or not.
            OutlinedTextField(connectionState.value, { connectionState.value = it }, Modifier.fillMaxWidth(), label = { Text("النبذة") })
            // updateBio gets the state itself, not a copy of the text, so it reads whatever the
            // field holds when the job runs.
            Button({ scope.launch { updateBio(api, connectionState, connectionCallback, statusState) } }) { Text("حفظ النبذة") }
            // The count is recomputed on every recomposition: cachedConversations parses the
            // "cached_convs" preference, and when it is absent it parses "[]" and gives 0.
            Text("محادثات محفوظة على الجهاز: " + repository.cachedConversations().size)
        }
    }

    /**
     * The arguments are forwarded with the same casts as the other row bodies; a wrong type throws
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        (body as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }
}
