/*
 * Suspending loader that refreshes both the conversation list and the people list from the chat
 * API.
 */
package app.connect

import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import app.chat.ChatUser
import app.chat.ConversationPreview
import kotlinx.coroutines.CoroutineScope

// Each list loads on its own; a failed load is ignored and the state keeps its value.
internal suspend fun CoroutineScope.loadLists(
  api: ChatApi,
  conversations: MutableState<List<ConversationPreview>>,
  people: MutableState<List<ChatUser>>
) {
  runCatching { conversations.value = api.fetchConversations() }
  // This runs even when the conversation fetch failed, because each runCatching catches its own
  // exception.
  runCatching { people.value = api.searchUsers("") }
}
