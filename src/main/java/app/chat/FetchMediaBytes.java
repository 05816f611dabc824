/*
 * Downloads the raw bytes of one media item by id, authenticated with the token from
 * ChatApi.storage. The request goes to baseUrl() plus "/api/media/" plus the id, uses method GET
 * with an Authorization header of "Bearer " plus the token, and runs on ChatApi.httpClient. A 2xx
 * response yields the body's bytes. Any other status, a null body or a missing token ends in an
 * IllegalStateException.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.connection.RealCall;

import okhttp3.Request;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

public final class FetchMediaBytes extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatApi api;
    public final String mediaId;

    public FetchMediaBytes(ChatApi api, String mediaId, Continuation continuation) {
        super(2, continuation);
        this.api = api;
        this.mediaId = mediaId;
    }

    /**
     * Builds a copy bound to the given completion through create and runs that copy's
     * invokeSuspend with Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((FetchMediaBytes) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchMediaBytes(this.api, this.mediaId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChatApi chatApi = this.api;
        String token = chatApi.storage.getAccessToken();
        // A null token fails before any request is built, so no network call is made without a
        // stored token.
        if (token != null) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(chatApi.baseUrl() + "/api/media/" + this.mediaId);
            String authorization = "Bearer ".concat(token);
            Intrinsics.checkNotNullParameter(authorization, "value");
            Request.Builder headers = requestBuilder;
            headers.getClass();
            headers.header("Authorization", authorization);
            requestBuilder.method("GET", null);
            Request request = requestBuilder.build();
            OkHttpClient client = chatApi.httpClient;
            client.getClass();
            Response response = new RealCall(client, request, false).execute();
            int code = response.code();
            byte[] bytes;
            try {
                // Only 200 through 299 count as success: 204 passes, while 304 or 404 throws with
                // the code inside the message.
                if (!(200 <= code && code < 300)) {
                    throw new IllegalStateException("تعذر تنزيل الملف (" + code + ")");
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    throw new IllegalStateException("الملف فارغ");
                }
                bytes = kotlin.io.ByteStreamsKt.readBytes(responseBody.byteStream());
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(response, th);
                }
            }
            CloseableKt.closeFinally(response, null);
            return bytes;
        }
        throw new IllegalStateException("مطلوب تسجيل الدخول");
    }
}
