/* Kotlin's result and close helpers and OkHttp's header checks, under the names the code calls. */
package w2;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import okhttp3.Headers;

public final class d_2 {
    public static void N(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void r(String name) {
        Headers.of(name, "");
    }

    public static void t(String value, String name) {
        Headers.of(name, value);
    }

    public static void u(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
