/*
 * Asks the server for a direct conversation with the target user, then passes the returned
 * conversation id and the target's name to the listener.
 */
package app.connect

import app.chat.request
import app.chat.ChatApi
import app.chat.DirectTarget
import org.json.JSONObject

internal class DirectConversationOpener(
    private val api: ChatApi,
    private val session: DirectTarget,
    private val listener: (String, String) -> Unit,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            val body = JSONObject()
            body.put("targetUserId", session.id)
            api.request("POST", "/api/conversations/direct", body)
        }
            .onSuccess { json ->
                val conversationId = json.getString("conversationId")
                listener.invoke(conversationId, session.fullName)
            }
    }
}
