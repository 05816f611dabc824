/*
 * Keeps the messages of each conversation as its last refresh fetched them, for the chat screen
 * to show.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf

/** Messages by conversation id. */
val conversationMessages = mutableStateMapOf<String, List<ChatMessage>>()

/** Fetches the conversation's messages; a failure leaves the old ones and puts its message in status. */
suspend fun refreshMessages(api: ChatApi, session: ConversationItem, status: MutableState<String?>) {
    runCatching { api.fetchMessages(session.id) }
        .onSuccess { conversationMessages[session.id] = it }
        .onFailure { status.value = it.message }
}
