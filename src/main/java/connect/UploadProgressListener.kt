/* Hears how much of an upload is written, from 0 to 1. */
package connect

fun interface UploadProgressListener {
    fun onProgress(fraction: Float)
}
