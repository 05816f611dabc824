/* Kotlin's isBlank and trim for character sequences. */
package e2;

import kotlin.text.StringsKt;

public final class e_2 {
    public static boolean g0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence q0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
