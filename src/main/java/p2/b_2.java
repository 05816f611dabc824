/* OkHttp's empty request body, its locale-free format and immutable list copy. */
package p2;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.internal.Util;

public final class b_2 {
    public static final RequestBody d = Util.EMPTY_REQUEST;

    public static String j(String format, Object... args) {
        return Util.format(format, args);
    }

    public static List y(List list) {
        return Util.toImmutableList(list);
    }
}
