/*
 * Loads the notification list and the update banner from two endpoints, each inside its own
 * runCatching.
 */
package app.connect

import app.chat.request
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import app.chat.NotificationItem
import kotlinx.coroutines.CoroutineScope

// Notifications and the update banner load independently; failures are ignored.
internal suspend fun CoroutineScope.fetchNotifications(api: ChatApi, notifications: MutableState<List<NotificationItem>>, updateBanner: MutableState<String?>) {
  runCatching {
    val res = api.request("GET", "/api/notifications")
    val arr = res.getJSONArray("notifications")
    val list = mutableListOf<NotificationItem>()
    for (i in 0 until arr.length()) {
      val n = arr.getJSONObject(i)
      // isRead arrives as an integer: only 1 counts as read, and a missing field defaults to 0, or
      // unread.
      list.add(NotificationItem(n.getString("id"), n.getString("title"), n.getString("body"), n.getString("createdAt"), n.optInt("isRead", 0) == 1))
    }
    // State is replaced only after every entry parses, so one malformed entry keeps the old list.
    notifications.value = list
  }

  runCatching {
    val upRes = api.request("GET", "/api/app/update")
    val up = upRes.getJSONObject("update")
    // A missing latestVersion shows 1.0.0, and a missing changelogAr leaves nothing after the
    // dash.
    updateBanner.value = "أحدث إصدار متاح: ${up.optString("latestVersion", "1.0.0")} — ${up.optString("changelogAr", "")}"
  }
}
