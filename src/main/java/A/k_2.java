/*
 * Small steps shared by the compiled code: one step of a 31-based hash fold, joining a number
 * between two strings, and storing a layout node's key hash.
 */
package A;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class k_2 {
    public static int c(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int d(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int e(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String h(String before, int value, String after) {
        return before + value + after;
    }

    public static void o(int remembered, I.p_2 wrapped, int applied, Function2 setter) {
        Composer composer = wrapped.c;
        composer.updateRememberedValue(remembered);
        composer.apply(applied, setter);
    }
}
