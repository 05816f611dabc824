/*
 * Downloads the raw bytes of one media item by id, authenticated with the token from
 * ChatApi.storage. The request goes to baseUrl() plus "/api/media/" plus the id, uses method GET
 * with an Authorization header of "Bearer " plus the token, and runs on ChatApi.httpClient. A 2xx
 * response yields the body's bytes. Any other status, a null body or a missing token ends in an
 * IllegalStateException.
 */
package app.chat;

import I.P0;

import f2.w_2;

import o2.A_2;
import o2.B_2;
import o2.t_2;

public final class FetchMediaBytes extends P1.j_2 implements V1.e_2 {
    public final ChatApi api;
    public final String mediaId;

    public FetchMediaBytes(ChatApi api, String mediaId, N1.d_2 continuation) {
        super(2, continuation);
        this.api = api;
        this.mediaId = mediaId;
    }

    /**
     * Builds a copy bound to the given completion through j and runs that copy's l with J1.n_2.a.
     */
    @Override
    public final Object h(Object scope, Object completion) {
        w_2 coroutineScope = (w_2) scope;
        return ((FetchMediaBytes) j((N1.d_2) completion, coroutineScope)).l(J1.n_2.a);
    }

    @Override
    public final N1.d_2 j(N1.d_2 continuation, Object value) {
        return new FetchMediaBytes(this.api, this.mediaId, continuation);
    }

    @Override
    public final Object l(Object result) {
        w2.d_2.N(result);
        ChatApi chatApi = this.api;
        String token = chatApi.storage.getToken();
        // A null token fails before any request is built, so no network call is made without a
        // stored token.
        if (token != null) {
            B0.q_2 requestBuilder = new B0.q_2();
            requestBuilder.m(chatApi.baseUrl() + "/api/media/" + this.mediaId);
            String authorization = "Bearer ".concat(token);
            W1.i_2.e(authorization, "value");
            P0 headers = (P0) requestBuilder.d;
            headers.getClass();
            w2.d_2.r("Authorization");
            w2.d_2.t(authorization, "Authorization");
            headers.a("Authorization", authorization);
            requestBuilder.l("GET", null);
            B1.q_2 request = requestBuilder.e();
            t_2 client = chatApi.httpClient;
            client.getClass();
            A_2 response = new s2.i_2(client, request, false).e();
            int code = response.g;
            byte[] bytes;
            try {
                // Only 200 through 299 count as success: 204 passes, while 304 or 404 throws with
                // the code inside the message.
                if (!(200 <= code && code < 300)) {
                    throw new IllegalStateException("تعذر تنزيل الملف (" + code + ")");
                }
                B_2 responseBody = response.j;
                if (responseBody == null) {
                    throw new IllegalStateException("الملف فارغ");
                }
                bytes = responseBody.a();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    w2.d_2.u(response, th);
                }
            }
            w2.d_2.u(response, null);
            return bytes;
        }
        throw new IllegalStateException("مطلوب تسجيل الدخول");
    }
}
