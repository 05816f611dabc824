/*
 * Reads display names and email addresses from the device contacts and posts up to 100 of them
 * with consent set to true. It then reports either the matched count or the error message through
 * the status state.
 */
package app.connect

import app.chat.request
import android.content.Context
import android.provider.ContactsContract
import androidx.compose.runtime.MutableState
import app.chat.ChatApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

private class ContactsSyncer(
    private val context: Context,
    private val api: ChatApi,
    private val statusState: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val entries = JSONArray()
            val resolver = context.contentResolver
            // When the query returns a null cursor, no rows are read and an empty entries array is
            // posted.
            resolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Email.ADDRESS,
                ),
                null,
                null,
                null,
            )?.use { cursor ->
                // At most 100 entries are sent
                while (cursor.moveToNext() && entries.length() < 100) {
                    // A row with no display name gets a fixed fallback label. A row with no
                    // address is skipped and does not count toward the 100.
                    val label = cursor.getString(0) ?: "صديقة"
                    val address = cursor.getString(1)?.trim()
                    if (address != null) {
                        val entry = JSONObject()
                        entry.put("label", label)
                        entry.put("emailOrUsername", address)
                        entries.put(entry)
                    }
                }
            }
            val body = JSONObject().apply {
                put("consentGranted", true)
                put("entries", entries)
            }
            api.request("POST", "/api/contacts/sync", body)
        }
        result.onSuccess { result ->
            statusState.value = "تمت مطابقة ${result.optInt("matchedCount", 0)} من جهات الاتصال المسجلة"
        }
        // On failure the status becomes the exception message, which can be null and then clears
        // the status.
        result.exceptionOrNull()?.let { throwable ->
            statusState.value = throwable.message
        }
    }
}
