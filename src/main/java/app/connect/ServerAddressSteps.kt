/*
 * The settings screen's server-address actions, launched by ClickActions: SaveUrlStep stores the
 * address typed in the state, ResetStep forgets the stored one. Each then shows the address that
 * ChatApi now uses.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveUrlStep(
    private val api: ChatApi,
    private val state: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = state.value.trim().trimEnd('/')
        withContext(Dispatchers.IO) { api.storage.prefs.edit().putString("base_url", url).commit() }
        state.value = api.baseUrl()
    }
}

class ResetStep(
    private val api: ChatApi,
    private val state: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { api.storage.prefs.edit().remove("base_url").commit() }
        state.value = api.baseUrl()
    }
}
