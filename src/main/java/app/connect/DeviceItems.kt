/*
 * Row bodies of three lazy lists, by kind. Kind 0 shows a message, with a save button for each
 * attachment that selects it and asks the launcher for a place to save it. Kind 1 shows a user and
 * opens a direct conversation with them. Kind 2 shows a device session, and tapping it reloads the
 * devices list.
 */
package app.connect

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.AttachmentItem
import app.chat.ChatApi
import app.chat.ChatMessage
import app.chat.DeviceItem
import app.chat.DirectoryUser
import data.ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meaning of first, second and third depends on kind. Kind 0 takes a ChatRepository, a
 * (String) -> Unit and a MutableState<AttachmentItem?>. Kind 1 takes a CoroutineScope, a ChatApi
 * and a (String, String) -> Unit. Any other kind takes a CoroutineScope, a ChatApi and a
 * MutableState<List<DeviceItem>>. A mismatch throws ClassCastException only when a row is
 * composed.
 */
@Suppress("UNCHECKED_CAST")
class DeviceItems(
    private val list: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * index must be within list; kind alone picks the row and the cast of the item.
     */
    private val body: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (kind) {
            0 -> MessageRow(list[index] as ChatMessage)
            1 -> UserRow(list[index] as DirectoryUser)
            else -> DeviceRow(list[index] as DeviceItem)
        }
    }

    /**
     * The lazy list passes the item scope, the row index, the composer and the changed flags, in
     * that order.
     */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        (body as ComposableLambda).invoke(scope, index, composer as Composer, changed as Int)
    }

    @Composable
    private fun MessageRow(message: ChatMessage) {
        // The message is marked as the user's own when its sender id equals the stored user id;
        // with nobody signed in, currentUser is null and no message with a non-null sender
        // matches.
        val mine = message.senderId == (first as ChatRepository).store.currentUser()
        Column(Modifier.fillMaxWidth().padding(8.dp)) {
            Text(if (mine) "أنا" else message.senderName, fontWeight = FontWeight.Bold)
            Text(message.content)
            for (attachment in message.attachments as List<AttachmentItem>) {
                // selected is set before the callback runs because the callback can read it.
                // Tapping "حفظ a.pdf" first stores that attachment, then calls the callback with
                // "a.pdf".
                TextButton(onClick = {
                    (third as MutableState<AttachmentItem?>).value = attachment
                    (second as (String) -> Unit)(attachment.originalName)
                }) { Text("حفظ ${attachment.originalName}") }
            }
        }
    }

    @Composable
    private fun UserRow(user: DirectoryUser) {
        // A new opener is built on each composition. The click only launches it in the scope, and
        // the opener receives the callback that opens the conversation.
        val open = DirectConversationOpener(second as ChatApi, user, third as (String, String) -> Unit)
        Text(
            "${user.fullName} @${user.username}" + if (user.isOnline) " • متصل" else "",
            Modifier.fillMaxWidth().clickable { (first as CoroutineScope).launch { open() } }.padding(12.dp),
        )
    }

    @Composable
    private fun DeviceRow(device: DeviceItem) {
        // Tapping any device row reloads the whole devices list into the shared state; nothing is
        // specific to the tapped device.
        val reload = { (first as CoroutineScope).launch { fetchDevices(second as ChatApi, third as MutableState<List<DeviceItem>>) } }
        Column(Modifier.fillMaxWidth().clickable { reload() }.padding(12.dp)) {
            // The marker is appended only for the device whose isCurrent is true.
            Text(device.deviceName + " (" + device.platform + ")" + if (device.isCurrent) " — هذا الجهاز" else "")
            Text("آخر نشاط: " + device.lastActiveAt)
        }
    }
}
