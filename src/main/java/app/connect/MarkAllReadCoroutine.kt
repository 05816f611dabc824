/*
 * Asks the server to mark every notification read and ignores any failure.
 */
package app.connect

import app.chat.request
import app.chat.ChatApi
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.markAllRead(api: ChatApi) {
  runCatching { api.request("POST", "/api/notifications/read-all") }
}
