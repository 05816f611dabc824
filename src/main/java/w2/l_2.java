/* Kotlin's coerceIn for floats and OkHttp's media type parser. */
package w2;

import kotlin.ranges.RangesKt;

import okhttp3.MediaType;

public final class l_2 {
    public static float i(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static MediaType t(String type) {
        return MediaType.get(type);
    }
}
