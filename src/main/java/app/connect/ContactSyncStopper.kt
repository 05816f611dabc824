/*
 * Sends a DELETE for the contact sync and sets a fixed status message only when the request
 * returns without throwing.
 */
package app.connect

import app.chat.request
import androidx.compose.runtime.MutableState
import app.chat.ChatApi

internal class ContactSyncStopper(
    private val api: ChatApi,
    private val statusState: MutableState<String?>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching { api.request("DELETE", "/api/contacts/sync") }
            .onSuccess { statusState.value = "تم إيقاف المزامنة وحذف الجهات المتزامنة" }
    }
}
