/* Remembers a composable lambda in the calling composition. */
package Q;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class f_2 {
    public static a_2 b(int key, Object block, I.p_2 composer) {
        return new a_2(ComposableLambdaKt.composableLambda(composer.c, key, true, block));
    }
}
