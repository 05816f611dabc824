/* Reloads the devices list into its state; ClearAndReload launches it after clearing the status. */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import app.chat.DeviceItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReloadTask(
    private val api: ChatApi,
    private val resultState: MutableState<List<DeviceItem>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.fetchDevices(api, resultState)
}
