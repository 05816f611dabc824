/*
 * Implements four composable bodies, selected by kind. Each takes a receiver, a composer and a
 * changed-bit int, and returns Unit. Kinds 0, 1 and 2 treat first as a String and second as a
 * Function1. Kind 0 puts an icon action in a top app bar, kind 1 lays out a card with three theme
 * options in a row, and kind 2 wraps a new kind-1 slot holding the same pair inside a list item.
 * Any other kind treats both fields as MutableState holding Booleans and uses them to pick a
 * button caption.
 */
package app.connect;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import ui.ComposeCallsKt;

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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(topAppBar, "$this$TopAppBar");
                // The body is skipped only when the changed bits masked with 17 equal exactly 16
                // and composer.getSkipping() returns true. For example, a changed value of 16 can
                // skip, while 17 or 0 always emits the content.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-217538367);
                    Function1 function1 = (Function1) secondValue;
                    boolean changedCallback = composer.changed(function1);
                    String text = (String) firstValue;
                    boolean changed = changedCallback | composer.changed(text);
                    Object remembered = composer.rememberedValue();
                    // The SelectAction is rebuilt when composer.changed reports a change for either
                    // the callback or the text, or when rememberedValue returns the empty sentinel
                    // on the first pass. Otherwise the remembered instance is reused.
                    if (changed || remembered == empty) {
                        remembered = new SelectAction(0, text, function1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composer.endReplaceGroup();
                    IconButtonKt.IconButton(function0, null, false, null, null, null, (Function2) Defaults.topBarIcon, composer, 196608, 62);
                }
                return unit;
            }
            case 1: {
                androidx.compose.foundation.layout.ColumnScope card = (androidx.compose.foundation.layout.ColumnScope) receiver;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(card, "$this$Card");
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier padded = ComposeCallsKt.padding(modifierCompanion, 16);
                    androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
                    // The same spacing of 8 is given to both the column and the inner row.
                    float spacing = 8;
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(ComposeCallsKt.spacedBy(spacing), androidx.compose.ui.Alignment.Companion.getStart(), composer2, 6);
                    int keyHash = composer2.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, padded);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer2.startReusableNode();
                    // The column here and the row below go through the same steps: capture the key
                    // hash, the composition local map and the materialized modifier, then call
                    // createNode with the node factory when inserting or useNode otherwise, then
                    // set the measure policy, local map, key hash and modifier through
                    // ComposeCallsKt.set.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                    ComposeCallsKt.set(composer2, setMeasurePolicy, columnPolicy);
                    Function2 setLocalMap = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    ComposeCallsKt.set(composer2, setLocalMap, localMap);
                    Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when inserting or when the remembered value no
                    // longer equals it.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash)) {
                        composer2.updateRememberedValue(keyHash);
                        composer2.apply(keyHash, setKeyHash);
                    }
                    Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                    ComposeCallsKt.set(composer2, setModifier, materialized);
                    androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getBold();
                    // The title "Appearance" is bold and sits above the option row.
                    ComposeCallsKt.text("المظهر", null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196614, 0, 131038);
                    // Row holding one option per theme mode
                    androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(ComposeCallsKt.spacedBy(spacing), androidx.compose.ui.Alignment.Companion.getTop(), composer2, 6);
                    int rowKeyHash = composer2.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap rowLocalMap = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeCallsKt.set(composer2, setMeasurePolicy, rowPolicy);
                    ComposeCallsKt.set(composer2, setLocalMap, rowLocalMap);
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), rowKeyHash)) {
                        composer2.updateRememberedValue(rowKeyHash);
                        composer2.apply(rowKeyHash, setKeyHash);
                    }
                    ComposeCallsKt.set(composer2, setModifier, rowModifier);
                    composer2.startReplaceGroup(99092968);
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
                        composer2.startReplaceGroup(1039236559);
                        Function1 function12 = (Function1) secondValue;
                        // key differs on each pass of the loop, so each option gets its own
                        // SelectAction(1, key, callback), and a change of key or callback rebuilds
                        // it.
                        boolean changed2 = composer2.changed(function12) | composer2.changed(key);
                        Object remembered2 = composer2.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new SelectAction(1, key, function12);
                            composer2.updateRememberedValue(remembered2);
                        }
                        Function0 function02 = (Function0) remembered2;
                        composer2.endReplaceGroup();
                        Function2 labelContent = ComposableLambdaKt.composableLambda(composer2, -1470956664, true, new ThemeLabel(label, 1));
                        ChipKt.FilterChip(selected, function02, labelContent, null, false, null, null, null, null, null, null, null, composer2, 384, 0, 4088);
                    }
                    // This endReplaceGroup follows the startReplaceGroup(99092968) call made before
                    // the loop, and the two endNode calls that follow match the two
                    // startReusableNode calls made for the row and the column.
                    composer2.endReplaceGroup();
                    composer2.endNode();
                    composer2.endNode();
                }
                return unit;
            }
            case 2: {
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) receiver;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue3 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Builds a fresh ComposeSlot of kind 1 with the same text and callback on each
                    // pass and wraps it with a fixed key through composableLambda, so the card's
                    // content is the kind-1 body above.
                    CardKt.Card(null, androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(18), null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer3, -1998191768, true, new ComposeSlot(1, (String) firstValue, (Function1) secondValue)), composer3, 196608, 29);
                }
                return unit;
            }
            default: {
                androidx.compose.foundation.layout.RowScope button = (androidx.compose.foundation.layout.RowScope) receiver;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(button, "$this$Button");
                if ((intValue4 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The caption is chosen in priority order. second true gives "Connecting..."
                    // and first is not read. Otherwise first true gives "Create account", and
                    // otherwise the caption is "Login". Both values are unboxed, so a null value
                    // in a state that is read throws.
                    String str3 = ((Boolean) ((MutableState) secondValue).getValue()).booleanValue() ? "جاري الاتصال..." : ((Boolean) ((MutableState) firstValue).getValue()).booleanValue() ? "إنشاء الحساب" : "دخول";
                    ComposeCallsKt.text(str3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
