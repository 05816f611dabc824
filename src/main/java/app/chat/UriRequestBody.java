/*
 * Streams the content behind a Uri, opened through a ContentResolver, as a request body and
 * reports upload progress. writeTo copies the stream into the sink in 16384-byte chunks and, after
 * each chunk, sends the fraction of fileInfo.element written so far to the listener. contentLength
 * reports fileInfo.element, and contentType derives the media type from mimeType through
 * MediaType.get.
 */
package app.chat;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import connect.UploadProgressListener;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class UriRequestBody extends RequestBody {
    public final ContentResolver resolver;
    public final UploadProgressListener progressListener;
    public final Ref.LongRef fileInfo;
    public final String mimeType;
    public final Uri uri;

    public UriRequestBody(String mimeType, Ref.LongRef fileInfo, ContentResolver resolver, Uri uri, UploadProgressListener progressListener) {
        this.mimeType = mimeType;
        this.fileInfo = fileInfo;
        this.resolver = resolver;
        this.uri = uri;
        this.progressListener = progressListener;
    }

    @Override
    public final long contentLength() {
        return this.fileInfo.element;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.get(this.mimeType);
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        InputStream stream = this.resolver.openInputStream(this.uri);
        // A null stream from openInputStream throws IllegalStateException before anything is
        // written to the sink.
        if (stream != null) {
            Ref.LongRef fileInfo = this.fileInfo;
            UploadProgressListener progressListener = this.progressListener;
            try {
                byte[] buffer = new byte[16384];
                long written = 0;
                while (true) {
                    int read = stream.read(buffer);
                    if (read != -1) {
                        sink.write(buffer, 0, read);
                        written += read;
                        long size = fileInfo.element;
                        // Progress is sent only for a known size above zero. With size 40000 the
                        // chunks give 16384/40000 ≈ 0.41, then 0.82, then 1.0, each passed through
                        // RangesKt.coerceIn with bounds 0 and 1.
                        if (size > 0) {
                            progressListener.onProgress(RangesKt.coerceIn(((float) written) / ((float) size), 0.0f, 1.0f));
                        }
                    } else {
                        break;
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(stream, th);
                }
            }
            CloseableKt.closeFinally(stream, null);
        } else {
            throw new IllegalStateException("تعذر قراءة الملف المختار");
        }
    }
}
