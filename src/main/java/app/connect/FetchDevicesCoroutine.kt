/*
 * Fetches the session list from the devices endpoint and replaces the devices state with it,
 * ignoring failures.
 */
package app.connect

import app.chat.request
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import app.chat.DeviceItem
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchDevices(api: ChatApi, devices: MutableState<List<DeviceItem>>) {
  runCatching {
    val res = api.request("GET", "/api/auth/devices")
    val arr = res.getJSONArray("devices")
    val list = mutableListOf<DeviceItem>()
    for (i in 0 until arr.length()) {
      val d = arr.getJSONObject(i)
      // isCurrent is true only when the field equals 1; a missing field counts as 0.
      list.add(DeviceItem(d.getString("sessionId"), d.getString("deviceName"), d.getString("platform"), d.getString("lastActiveAt"), d.optInt("isCurrent", 0) == 1))
    }
    // This is assigned after the loop, so one malformed entry leaves the previous list in place.
    devices.value = list
  }
}
