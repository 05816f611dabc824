/*
 * Downloads an attachment by its URL, writes the bytes to the caller's target URI and reports the
 * outcome through the status state.
 */
package app.connect

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.network.ApiClient
import app.network.Attachment
import kotlinx.coroutines.CoroutineScope

class SaveFileJob(
    private val api: ApiClient,
    private val request: Attachment,
    private val context: Context,
    private val targetUri: Uri,
    private val status: MutableState<String?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val file = api.downloadFile(request.id)
            // openOutputStream can return null; throwing here turns that into a failure so
            // onFailure reports it the same way as a download error.
            val stream = context.contentResolver.openOutputStream(targetUri)
                ?: throw IllegalStateException("\u062a\u0639\u0630\u0631 \u062d\u0641\u0638 \u0627\u0644\u0645\u0644\u0641")
            // use closes the stream even if the write throws.
            stream.use { it.write(file) }
        }.onSuccess {
            status.value = "\u062a\u0645 \u062d\u0641\u0638 ${request.originalName}"
        }.onFailure { error ->
            status.value = error.message ?: "\u062a\u0639\u0630\u0631 \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0645\u0644\u0641"
        }
    }
}
