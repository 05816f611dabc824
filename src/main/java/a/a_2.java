/* A size in sp, packed as Compose keeps text units. */
package a;

import androidx.compose.ui.unit.TextUnitKt;

public final class a_2 {
    public static long l0(int value) {
        return TextUnitKt.getSp(value);
    }
}
