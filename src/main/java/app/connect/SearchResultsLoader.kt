/*
 * Runs a user search for the given query and publishes the returned list to the shared state,
 * keeping the previous list on any failure.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi

internal class SearchResultsLoader(
    private val api: ChatApi,
    private val query: String,
    private val resultState: MutableState<List<Any?>>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            api.searchUsers(query) as List<Any?>
        }
            .onSuccess { resultState.value = it }
    }
}
