/*
 * Uploads the file behind a content Uri as one multipart form field named "file" and returns the
 * attachment id and category from the reply. l reads the file's name and size from a
 * ContentResolver query and wraps the Uri in UriRequestBody with the progress listener. It builds
 * a multipart body under a random UUID boundary and POSTs it to baseUrl() plus "/api/media/upload"
 * with a "Bearer" token header. The reply must be JSON, and a status outside 200 to 299 throws
 * IllegalStateException with its "error" field or a fixed message. Without a stored token it
 * throws before reading the file.
 */
package app.chat;

import I.P0;

import W1.s_2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import f2.w_2;

import java.util.ArrayList;
import java.util.UUID;

import o2.A_2;
import o2.B_2;
import o2.t_2;

import org.json.JSONObject;

import connect.UploadProgressListener;

public final class UploadMediaFile extends P1.j_2 implements V1.e_2 {
    public final ChatApi api;
    public final UploadProgressListener progressListener;
    public final ContentResolver resolver;
    public final Uri uri;

    public UploadMediaFile(ChatApi chatApi, ContentResolver contentResolver, Uri uri, UploadProgressListener progressListener, N1.d_2 continuation) {
        super(2, continuation);
        this.api = chatApi;
        this.resolver = contentResolver;
        this.uri = uri;
        this.progressListener = progressListener;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        w_2 coroutineScope = (w_2) scope;
        return ((UploadMediaFile) j((N1.d_2) completion, coroutineScope)).l(J1.n_2.a);
    }

    /**
     * Builds a copy with the same api, resolver, uri and listener and the new continuation; h runs
     * that copy's l with J1.n_2.a.
     */
    @Override
    public final N1.d_2 j(N1.d_2 continuation, Object value) {
        UploadProgressListener progressListener = this.progressListener;
        return new UploadMediaFile(this.api, this.resolver, this.uri, progressListener, continuation);
    }

    @Override
    public final Object l(Object result) {
        try {
            w2.d_2.N(result);
            ChatApi chatApi = this.api;
            String token = chatApi.storage.getToken();
            if (token != null) {
                // Defaults used when the query gives nothing: the name "file_" followed by the
                // current millisecond count, and size -1. UriRequestBody reports that size as its
                // length, and because it is not above zero, no progress is reported.
                String fileName = "file_" + System.currentTimeMillis();
                s_2 fileSize = new s_2();
                fileSize.d = -1L;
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
                                fileSize.d = cursor.getLong(columnIndex2);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            w2.d_2.u(cursor, th);
                        }
                    }
                    w2.d_2.u(cursor, null);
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
                W1.i_2.d(uuid, "randomUUID().toString()");
                C2.k_2 emptyBytes = C2.k_2.g;
                C2.k_2 boundary = B1.g_2.i(uuid);
                o2.o_2 initialType = o2.r_2.e;
                ArrayList parts = new ArrayList();
                o2.o_2 multipartType = o2.r_2.e;
                W1.i_2.e(multipartType, "type");
                if (!multipartType.b.equals("multipart")) {
                    throw new IllegalArgumentException(("multipart != " + multipartType).toString());
                }
                // The disposition reads form-data; name= followed by "file", then ; filename= and
                // the file name, each value written through o2.p_2.d.
                StringBuilder dispositionBuilder = new StringBuilder();
                dispositionBuilder.append("form-data; name=");
                o2.p_2.d(dispositionBuilder, "file");
                if (fileName != null) {
                    dispositionBuilder.append("; filename=");
                    o2.p_2.d(dispositionBuilder, fileName);
                }
                String disposition = dispositionBuilder.toString();
                W1.i_2.d(disposition, "StringBuilder().apply(builderAction).toString()");
                ArrayList headerValues = new ArrayList(20);
                // Checks that each of the 19 characters of "Content-Disposition" lies in 33 to
                // 126; as a fixed header name it always passes.
                for (int i2 = 0; i2 < 19; i2++) {
                    char charAt = "Content-Disposition".charAt(i2);
                    if (33 > charAt || charAt >= 127) {
                        throw new IllegalArgumentException(p2.b_2.j("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(i2), "Content-Disposition").toString());
                    }
                }
                headerValues.add("Content-Disposition");
                headerValues.add(e2.e_2.q0(disposition).toString());
                o2.k_2 partHeaders = new o2.k_2((String[]) headerValues.toArray(new String[0]));
                // The part headers hold only Content-Disposition, so these checks and the
                // empty-parts check below pass for this single part.
                if (partHeaders.b("Content-Type") != null) {
                    throw new IllegalArgumentException("Unexpected header: Content-Type");
                }
                if (partHeaders.b("Content-Length") != null) {
                    throw new IllegalArgumentException("Unexpected header: Content-Length");
                }
                parts.add(new o2.q_2(partHeaders, uriRequestBody));
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                o2.r_2 multipartBody = new o2.r_2(boundary, multipartType, p2.b_2.y(parts));
                B0.q_2 requestBuilder = new B0.q_2();
                requestBuilder.m(chatApi.baseUrl() + "/api/media/upload");
                String authorization = "Bearer ".concat(token);
                W1.i_2.e(authorization, "value");
                P0 headers = (P0) requestBuilder.d;
                headers.getClass();
                w2.d_2.r("Authorization");
                w2.d_2.t(authorization, "Authorization");
                headers.a("Authorization", authorization);
                requestBuilder.l("POST", multipartBody);
                B1.q_2 request = requestBuilder.e();
                t_2 client = chatApi.httpClient;
                client.getClass();
                A_2 response = new s2.i_2(client, request, false).e();
                J1.g_2 pair;
                try {
                    B_2 responseBody = response.j;
                    String responseText = responseBody != null ? responseBody.g() : null;
                    if (responseText == null) {
                        responseText = "";
                    }
                    // Unlike SendJsonRequest there is no empty-text case: an empty or non-JSON
                    // reply throws JSONException, even with a 2xx status.
                    JSONObject json = new JSONObject(responseText);
                    int code = response.g;
                    if (!(200 <= code && code < 300)) {
                        throw new IllegalStateException(json.optString("error", "فشل رفع الملف"));
                    }
                    // A successful reply needs an "attachment" object with string "id" and
                    // "category"; if any of them is missing, getJSONObject or getString throws
                    // JSONException. The result is a J1.g_2 of id then category.
                    JSONObject attachment = json.getJSONObject("attachment");
                    pair = new J1.g_2(attachment.getString("id"), attachment.getString("category"));
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        w2.d_2.u(response, th);
                    }
                }
                w2.d_2.u(response, null);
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
