/* The last row of the settings list: the status line and the sign-out buttons. */
package app.connect

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This is a lazy-list row body with the (receiver, composer, changed) shape that Body and the list
 * builders call, so it forwards all three arguments to its composable body.
 */
class ConnectionActions(
    private val statusState: MutableState<String?>,
    private val scope: CoroutineScope,
    private val api: ChatApi,
    private val onFinish: () -> Unit,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The status line is shown only while statusState holds a non-null message.
     */
    private val body: @Composable LazyItemScope.() -> Unit = {
        statusState.value?.let { Text(it, Modifier.padding(16.dp)) }
        Row(Modifier.padding(16.dp)) {
            // Each button starts its own job in the caller's scope, so two quick taps start two
            // jobs; onFinish is passed to the job as it stands.
            Button({ scope.launch { LogoutJob(onFinish, api)(this) } }) { Text("تسجيل الخروج") }
            Button({ scope.launch { LogoutAllJob(onFinish, api)(this) } }, Modifier.padding(start = 8.dp)) { Text("الخروج من كل الأجهزة") }
        }
    }

    /**
     * The casts need body to be a ComposableLambda at run time, composer to be a Composer and
     * changed to be an Int; any mismatch throws ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        (body as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }
}
