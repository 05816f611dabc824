/*
 * Suspending refresh of the conversation list alone.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import app.chat.ConversationPreview
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadList(api: ChatApi, conversations: MutableState<List<ConversationPreview>>) {
  // Any exception is caught, so the previous list stays on failure.
  runCatching { conversations.value = api.fetchConversations() }
}
