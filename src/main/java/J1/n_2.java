/* Kotlin's Unit. */
package J1;

import kotlin.Unit;

public final class n_2 {
    public static final Unit a = Unit.INSTANCE;
}
