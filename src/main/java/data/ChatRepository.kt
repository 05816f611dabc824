/* What the device keeps of the signed-in user's chats between runs. */
package data

import app.chat.ChatApi
import app.chat.ConversationItem
import org.json.JSONArray
import session.SessionStore

class ChatRepository(@JvmField val store: SessionStore) {
    /** The conversations of the last successful fetch, for when the server cannot be reached. */
    fun cachedConversations(): List<ConversationItem> =
        ChatApi.parseConversations(JSONArray(store.prefs.getString("cached_convs", null) ?: "[]"))
}
