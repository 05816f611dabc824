/*
 * Replaces the list state with the fetched conversations, and a failed fetch or a non-list result
 * leaves the previous list in place.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi

internal class ContactsListLoader(
    private val api: ChatApi,
    private val listState: MutableState<List<Any?>>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            listState.value = api.fetchConversations() as List<Any?>
        }
    }
}
