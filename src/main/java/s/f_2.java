/* Adds one item to a lazy list, with no key and no content type. */
package s;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function3;

public final class f_2 {
    public static void a(LazyListScope scope, Function3 content) {
        scope.item(null, null, content);
    }
}
