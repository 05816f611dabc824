/*
 * Uploads at most ten files in order, tracking overall progress and a per-file label, then sends
 * one message that references every uploaded path and refreshes the conversation. Any thrown error
 * stops the run before the send, and its message goes to errorState. Afterwards progress and
 * loading are reset whether the run succeeded or failed.
 */
package app.connect

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.refreshMessages
import app.network.ApiClient
import app.network.Session
import kotlinx.coroutines.CoroutineScope

class UploadAttachmentsJob(
    private val uris: List<Uri>,
    private val progress: MutableState<Float?>,
    private val api: ApiClient,
    private val session: Session,
    private val appContext: Context,
    private val loading: MutableState<String?>,
    private val messageState: MutableState<String?>,
    private val errorState: MutableState<String?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Files beyond the first ten are dropped without notice.
        val files = uris.take(10)
        progress.value = 0f
        var failure: Throwable? = null
        try {
            val paths = mutableListOf<String>()
            // The first file's type decides the message type.
            var kind = "document"
            files.forEachIndexed { index, uri ->
                loading.value = "رفع ملف ${index + 1} من ${files.size}..."
                val (path, type) = api.uploadFile(appContext.contentResolver, uri) { fraction ->
                    progress.value = (index + fraction) / files.size
                }
                if (index == 0) {
                    kind = type
                }
                paths += path
            }
            // One path labels the message with its kind; zero or several paths label it with the
            // count instead.
            val text = if (paths.size == 1) {
                "مرفق ($kind)"
            } else {
                "مرفقات (${paths.size})"
            }
            api.sendMessage(session.id, text, kind, paths)
            refreshMessages(api, session, messageState)
        } catch (error: Throwable) {
            failure = error
        }
        if (failure != null) {
            errorState.value = failure.message ?: "تعذر رفع الملفات"
        }
        progress.value = null
        loading.value = null
    }
}
