/*
 * Uploads the file behind a content Uri as one multipart form field named "file" and returns the
 * attachment id and category from the reply. invokeSuspend reads the file's name and size from a
 * ContentResolver query and wraps the Uri in UriRequestBody with the progress listener. It builds
 * a multipart body under a random UUID boundary and POSTs it to baseUrl() plus "/api/media/upload"
 * with a "Bearer" token header. The reply must be JSON, and a status outside 200 to 299 throws
 * IllegalStateException with its "error" field or a fixed message. Without a stored token it
 * throws before reading the file.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import okhttp3.internal.connection.RealCall;

import okhttp3.Request;


import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import org.json.JSONObject;

import connect.UploadProgressListener;

public final class UploadMediaFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatApi api;
    public final UploadProgressListener progressListener;
    public final ContentResolver resolver;
    public final Uri uri;

    public UploadMediaFile(ChatApi chatApi, ContentResolver contentResolver, Uri uri, UploadProgressListener progressListener, Continuation continuation) {
        super(2, continuation);
        this.api = chatApi;
        this.resolver = contentResolver;
        this.uri = uri;
        this.progressListener = progressListener;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((UploadMediaFile) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Builds a copy with the same api, resolver, uri and listener and the new continuation; invoke
     * runs that copy's invokeSuspend with Unit.INSTANCE.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UploadProgressListener progressListener = this.progressListener;
        return new UploadMediaFile(this.api, this.resolver, this.uri, progressListener, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ChatApi chatApi = this.api;
            String token = chatApi.storage.getAccessToken();
            if (token != null) {
                // Defaults used when the query gives nothing: the name "file_" followed by the
                // current millisecond count, and size -1. UriRequestBody reports that size as its
                // length, and because it is not above zero, no progress is reported.
                String fileName = "file_" + System.currentTimeMillis();
                Ref.LongRef fileSize = new Ref.LongRef();
                fileSize.element = -1L;
                ContentResolver contentResolver = this.resolver;
                Uri uri = this.uri;
                // The query may return null, in which case both defaults stay. "_display_name" and
                // "_size" are the Android OpenableColumns names, and a column the cursor lacks has
                // index -1 and is skipped.
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        int columnIndex2 = cursor.getColumnIndex("_size");
                        // Only the first row is read. An empty cursor keeps both defaults, and a
                        // null display name keeps the generated name.
                        if (cursor.moveToFirst()) {
                            if (columnIndex >= 0) {
                                String displayName = cursor.getString(columnIndex);
                                if (displayName != null) {
                                    fileName = displayName;
                                }
                            }
                            if (columnIndex2 >= 0) {
                                fileSize.element = cursor.getLong(columnIndex2);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(cursor, th);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);
                }
                String type = contentResolver.getType(uri);
                if (type == null) {
                    type = "application/octet-stream";
                }
                String mimeType = type;
                UriRequestBody uriRequestBody = new UriRequestBody(mimeType, fileSize, contentResolver, uri, this.progressListener);
                // A fresh random UUID string serves as the multipart boundary, so each upload gets
                // its own.
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                okio.ByteString emptyBytes = okio.ByteString.EMPTY;
                okio.ByteString boundary = okio.ByteString.encodeUtf8(uuid);
                okhttp3.MediaType initialType = okhttp3.MultipartBody.FORM;
                ArrayList parts = new ArrayList();
                okhttp3.MediaType multipartType = okhttp3.MultipartBody.FORM;
                Intrinsics.checkNotNullParameter(multipartType, "type");
                if (!multipartType.type().equals("multipart")) {
                    throw new IllegalArgumentException(("multipart != " + multipartType).toString());
                }
                // The disposition reads form-data; name= followed by "file", then ; filename= and
                // the file name, each value written through MultipartBody.appendQuotedString.
                StringBuilder dispositionBuilder = new StringBuilder();
                dispositionBuilder.append("form-data; name=");
                okhttp3.MultipartBody.Companion.appendQuotedString$okhttp(dispositionBuilder, "file");
                if (fileName != null) {
                    dispositionBuilder.append("; filename=");
                    okhttp3.MultipartBody.Companion.appendQuotedString$okhttp(dispositionBuilder, fileName);
                }
                String disposition = dispositionBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(disposition, "StringBuilder().apply(builderAction).toString()");
                ArrayList headerValues = new ArrayList(20);
                // Checks that each of the 19 characters of "Content-Disposition" lies in 33 to
                // 126; as a fixed header name it always passes.
                for (int i2 = 0; i2 < 19; i2++) {
                    char charAt = "Content-Disposition".charAt(i2);
                    if (33 > charAt || charAt >= 127) {
                        throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i2), "Content-Disposition").toString());
                    }
                }
                headerValues.add("Content-Disposition");
                headerValues.add(StringsKt.trim(disposition).toString());
                okhttp3.Headers partHeaders = okhttp3.Headers.of((String[]) headerValues.toArray(new String[0]));
                // The part headers hold only Content-Disposition, so these checks and the
                // empty-parts check below pass for this single part.
                if (partHeaders.get("Content-Type") != null) {
                    throw new IllegalArgumentException("Unexpected header: Content-Type");
                }
                if (partHeaders.get("Content-Length") != null) {
                    throw new IllegalArgumentException("Unexpected header: Content-Length");
                }
                parts.add(okhttp3.MultipartBody.Part.create(partHeaders, uriRequestBody));
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                okhttp3.MultipartBody multipartBody = new okhttp3.MultipartBody(boundary, multipartType, Util.toImmutableList(parts));
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(chatApi.baseUrl() + "/api/media/upload");
                String authorization = "Bearer ".concat(token);
                Intrinsics.checkNotNullParameter(authorization, "value");
                Request.Builder headers = requestBuilder;
                headers.getClass();
                headers.header("Authorization", authorization);
                requestBuilder.method("POST", multipartBody);
                Request request = requestBuilder.build();
                OkHttpClient client = chatApi.httpClient;
                client.getClass();
                Response response = new RealCall(client, request, false).execute();
                kotlin.Pair pair;
                try {
                    ResponseBody responseBody = response.body();
                    String responseText = responseBody != null ? responseBody.string() : null;
                    if (responseText == null) {
                        responseText = "";
                    }
                    // Unlike SendJsonRequest there is no empty-text case: an empty or non-JSON
                    // reply throws JSONException, even with a 2xx status.
                    JSONObject json = new JSONObject(responseText);
                    int code = response.code();
                    if (!(200 <= code && code < 300)) {
                        throw new IllegalStateException(json.optString("error", "فشل رفع الملف"));
                    }
                    // A successful reply needs an "attachment" object with string "id" and
                    // "category"; if any of them is missing, getJSONObject or getString throws
                    // JSONException. The result is a Pair of id then category.
                    JSONObject attachment = json.getJSONObject("attachment");
                    pair = new kotlin.Pair(attachment.getString("id"), attachment.getString("category"));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(response, th);
                    }
                }
                CloseableKt.closeFinally(response, null);
                return pair;
            }
            throw new IllegalStateException("مطلوب تسجيل الدخول");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
