/*
 * Fills the inbox state with the result of an empty-query user search and leaves the previous list
 * in place on any failure.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi

internal class InboxLoader(
    private val api: ChatApi,
    private val inboxState: MutableState<List<Any?>>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            inboxState.value = api.searchUsers("") as List<Any?>
        }
    }
}
