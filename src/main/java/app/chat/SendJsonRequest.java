/*
 * Sends one JSON request to ChatApi and returns the reply parsed as a JSONObject. invokeSuspend
 * joins baseUrl() and path, adds a "Bearer" Authorization header from the stored token when
 * authenticated is set, and encodes body with api.jsonType. It then chooses the method and body,
 * runs the call on httpClient and parses the reply. A status outside 200 to 299 throws
 * IllegalStateException carrying the reply's "error" field, or a fallback message with the code.
 * invoke builds a copy through create and runs it, so each run works from the same five fields.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.internal.connection.RealCall;

import okhttp3.Request;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import org.json.JSONObject;

public final class SendJsonRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatApi api;
    public final String path;
    public final boolean authenticated;
    public final JSONObject body;
    public final String method;

    public SendJsonRequest(ChatApi chatApi, String path, boolean authenticated, JSONObject body, String method, Continuation continuation) {
        super(2, continuation);
        this.api = chatApi;
        this.path = path;
        this.authenticated = authenticated;
        this.body = body;
        this.method = method;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SendJsonRequest) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The copy keeps api, path, authenticated, body and method and takes the new continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        JSONObject body = this.body;
        String method = this.method;
        return new SendJsonRequest(this.api, this.path, this.authenticated, body, method, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            JSONObject json;
            String bodyText;
            boolean successful;

            ResultKt.throwOnFailure(result);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.api.baseUrl() + this.path);
            // When authenticated is true and no token is stored, the request fails here before any
            // call. When it is false, no Authorization header is added at all.
            if (this.authenticated) {
                String token = this.api.storage.getAccessToken();
                if (token != null) {
                    String authorization = "Bearer ".concat(token);
                    Intrinsics.checkNotNullParameter(authorization, "value");
                    Request.Builder headers = requestBuilder;
                    headers.getClass();
                    headers.header("Authorization", authorization);
                } else {
                    throw new IllegalStateException("مطلوب تسجيل الدخول");
                }
            }
            RequestBody requestBody = null;
            okhttp3.MediaType mediaType = this.api.jsonType;
            JSONObject requestJson = this.body;
            if (requestJson != null && (bodyText = requestJson.toString()) != null) {
                requestBody = RequestBody.create(bodyText, mediaType);
            }
            String method = this.method;
            // GET never sends a body, even if one was given. POST and PATCH without a body send
            // the JSON text "{}", and DELETE without one passes Util.EMPTY_REQUEST. Any other
            // method, such as "PUT", goes to default with the body as is, which may be null.
            switch (method) {
                case "GET":
                    requestBuilder.method("GET", null);
                    break;
                case "POST":
                    if (requestBody == null) {
                        requestBody = RequestBody.create("{}", mediaType);
                    }
                    requestBuilder.method("POST", requestBody);
                    break;
                case "PATCH":
                    if (requestBody == null) {
                        requestBody = RequestBody.create("{}", mediaType);
                    }
                    requestBuilder.method("PATCH", requestBody);
                    break;
                case "DELETE":
                    if (requestBody != null) {
                        requestBuilder.method("DELETE", requestBody);
                        break;
                    } else {
                        requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
                        break;
                    }
                default:
                    requestBuilder.method(method, requestBody);
                    break;
            }
            Request request = requestBuilder.build();
            OkHttpClient client = this.api.httpClient;
            client.getClass();
            Response response = new RealCall(client, request, false).execute();
            try {
                ResponseBody responseBody = response.body();
                String responseText = responseBody != null ? responseBody.string() : null;
                if (responseText == null) {
                    responseText = "";
                }
                // A null body, or text for which StringsKt.isBlank is true, yields an empty
                // JSONObject;
                // anything else must parse as JSON. Because this runs before the status check, a
                // non-JSON error page throws JSONException instead of the status message.
                if (!StringsKt.isBlank(responseText)) {
                    json = new JSONObject(responseText);
                } else {
                    json = new JSONObject();
                }
                int code = response.code();
                if (200 <= code && code < 300) {
                    successful = true;
                } else {
                    successful = false;
                }
                if (!successful) {
                    // Example: a 401 reply of {"error":"x"} throws with message "x", while a 500
                    // with an empty body throws the fallback text containing 500.
                    throw new IllegalStateException(json.optString("error", "فشل الاتصال بالخادم (" + code + ")"));
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(response, th);
                }
            }
            CloseableKt.closeFinally(response, null);
            return json;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
