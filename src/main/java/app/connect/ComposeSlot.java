/*
 * Implements four composable bodies, selected by kind. Each takes a receiver, a composer and a
 * changed-bit int, and returns Unit. Kinds 0, 1 and 2 treat first as a String and second as a
 * Function1. Kind 0 puts an icon action in a top app bar, kind 1 lays out a card with three theme
 * options in a row, and kind 2 wraps a new kind-1 slot holding the same pair inside a list item.
 * Any other kind treats both fields as MutableState holding Booleans and uses them to pick a
 * button caption.
 */
package app.connect;

import F.K2;
import F.L0_2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeSlot implements Function3 {
    public final int kind;
    /**
     * For kinds 0 to 2 this is the String that is compared with the option keys or passed to
     * SelectAction; for the default kind it is a MutableState read as the sign-up flag.
     */
    public final Object first;
    /**
     * For kinds 0 to 2 this is the Function1 handed to every SelectAction; for the default kind it
     * is a MutableState whose true value overrides the caption with the connecting text.
     */
    public final Object second;

    public ComposeSlot(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.first = text;
        this.second = callback;
    }

    /**
     * The argument order differs from the other constructor: second comes first and first comes
     * last. Both are Object here, so callers must match by position rather than by type.
     */
    public ComposeSlot(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object firstValue = first;
        Object secondValue = second;
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.layout.RowScope topAppBar = (androidx.compose.foundation.layout.RowScope) receiver;
                I.p_2 composer = new I.p_2(composerArg);
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(topAppBar, "$this$TopAppBar");
                // The body is skipped only when the changed bits masked with 17 equal exactly 16
                // and composer.x() returns true. For example, a changed value of 16 can skip,
                // while 17 or 0 always emits the content.
                if ((intValue & 17) == 16 && composer.x()) {
                    composer.L();
                } else {
                    composer.Q(-217538367);
                    Function1 function1 = (Function1) secondValue;
                    boolean changedCallback = composer.f(function1);
                    String text = (String) firstValue;
                    boolean changed = changedCallback | composer.f(text);
                    Object remembered = composer.G();
                    // The SelectAction is rebuilt when composer.f reports a change for either the
                    // callback or the text, or when G returns the empty sentinel on the first
                    // pass. Otherwise the stored instance from G is reused.
                    if (changed || remembered == empty) {
                        remembered = new SelectAction(0, text, function1);
                        composer.a0(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composer.p(false);
                    L0_2.d(function0, null, false, null, null, Defaults.topBarIcon, composer, 196608);
                }
                return unit;
            }
            case 1: {
                androidx.compose.foundation.layout.ColumnScope card = (androidx.compose.foundation.layout.ColumnScope) receiver;
                I.p_2 composer2 = new I.p_2(composerArg);
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(card, "$this$Card");
                if ((intValue2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    androidx.compose.ui.Modifier.Companion modifierCompanion = U.l_2.a;
                    androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.g(modifierCompanion, 16);
                    androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
                    // The same spacing of 8 is given to both the column and the inner row.
                    float spacing = 8;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new r.h_2(spacing), androidx.compose.ui.Alignment.Companion.getStart(), composer2.c, 6);
                    int keyHash = composer2.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = composer2.m();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2.c, padded);
                    s0.l_2.c.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = s0.k_2.b;
                    composer2.U();
                    // The column here and the row below go through the same steps: capture P, m()
                    // and the materialized modifier, then call l with the node factory when O is
                    // true or d0 otherwise, then set the measure policy, local map, key hash and
                    // modifier through I.d_2.O.
                    if (composer2.getInserting()) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.d0();
                    }
                    Function2 setMeasurePolicy = s0.k_2.f;
                    I.d_2.O(composer2, setMeasurePolicy, columnPolicy);
                    Function2 setLocalMap = s0.k_2.e;
                    I.d_2.O(composer2, setLocalMap, localMap);
                    Function2 setKeyHash = s0.k_2.g;
                    // The key hash is written only when O is true or when G no longer equals it.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.G(), keyHash)) {
                        A.k_2.o(keyHash, composer2, keyHash, setKeyHash);
                    }
                    Function2 setModifier = s0.k_2.d;
                    I.d_2.O(composer2, setModifier, materialized);
                    androidx.compose.ui.text.font.FontWeight fontWeight = G0.k_2.h;
                    // The title "Appearance" uses the weight G0.k_2.h and sits above the option
                    // row.
                    K2.b("المظهر", null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196614, 0, 131038);
                    // Row holding one option per theme mode
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new r.h_2(spacing), androidx.compose.ui.Alignment.Companion.getTop(), composer2.c, 6);
                    int rowKeyHash = composer2.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer2.m();
                    androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2.c, modifierCompanion);
                    composer2.U();
                    if (composer2.getInserting()) {
                        composer2.l(nodeFactory);
                    } else {
                        composer2.d0();
                    }
                    I.d_2.O(composer2, setMeasurePolicy, rowPolicy);
                    I.d_2.O(composer2, setLocalMap, rowLocalMap);
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.G(), rowKeyHash)) {
                        A.k_2.o(rowKeyHash, composer2, rowKeyHash, setKeyHash);
                    }
                    I.d_2.O(composer2, setModifier, rowModifier);
                    composer2.Q(99092968);
                    // The options are fixed key/label pairs. The key is compared with first and
                    // carried by the option's SelectAction, while the label ("Day", "Night",
                    // "System") is only displayed.
                    List<Pair> options = CollectionsKt.listOf(new Pair[]{new Pair("light", "نهاري"), new Pair("dark", "ليلي"), new Pair("system", "النظام")});
                    for (Pair option : options) {
                        String key = (String) option.getFirst();
                        String label = (String) option.getSecond();
                        // An option is marked only when first equals its key. For example, first
                        // "dark" marks only the second option, and any other value, including
                        // null, marks none.
                        boolean selected = Intrinsics.areEqual((String) firstValue, key);
                        composer2.Q(1039236559);
                        Function1 function12 = (Function1) secondValue;
                        // key differs on each pass of the loop, so each option gets its own
                        // SelectAction(1, key, callback), and a change of key or callback rebuilds
                        // it.
                        boolean changed2 = composer2.f(function12) | composer2.f(key);
                        Object remembered2 = composer2.G();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new SelectAction(1, key, function12);
                            composer2.a0(remembered2);
                        }
                        Function0 function02 = (Function0) remembered2;
                        composer2.p(false);
                        Q.a_2 labelContent = Q.f_2.b(-1470956664, new ThemeLabel(label, 1), composer2);
                        F.W_2.a(selected, function02, labelContent, null, false, null, null, null, null, null, null, null, composer2, 384, 0);
                    }
                    // This p(false) follows the Q(99092968) call made before the loop, and the two
                    // p(true) calls that follow match the two U() calls made for the row and the
                    // column.
                    composer2.p(false);
                    composer2.p(true);
                    composer2.p(true);
                }
                return unit;
            }
            case 2: {
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) receiver;
                I.p_2 composer3 = new I.p_2(composerArg);
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue3 & 17) == 16 && composer3.x()) {
                    composer3.L();
                } else {
                    // Builds a fresh ComposeSlot of kind 1 with the same text and callback on each
                    // pass and wraps it with a fixed key through Q.f_2.b, so the card's content is
                    // the kind-1 body above.
                    L0_2.c(null, w.e_2.a(18), null, null, null, Q.f_2.b(-1998191768, new ComposeSlot(1, (String) firstValue, (Function1) secondValue), composer3), composer3, 196608, 29);
                }
                return unit;
            }
            default: {
                androidx.compose.foundation.layout.RowScope button = (androidx.compose.foundation.layout.RowScope) receiver;
                I.p_2 composer4 = new I.p_2(composerArg);
                int intValue4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                if ((intValue4 & 17) == 16 && composer4.x()) {
                    composer4.L();
                } else {
                    // The caption is chosen in priority order. second true gives "Connecting..."
                    // and first is not read. Otherwise first true gives "Create account", and
                    // otherwise the caption is "Login". Both values are unboxed, so a null value
                    // in a state that is read throws.
                    String str3 = ((Boolean) ((MutableState) secondValue).getValue()).booleanValue() ? "جاري الاتصال..." : ((Boolean) ((MutableState) firstValue).getValue()).booleanValue() ? "إنشاء الحساب" : "دخول";
                    K2.b(str3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
