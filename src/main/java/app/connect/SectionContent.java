/*
 * Two small composable bodies selected by kind. Kind 0 shows the String in state as padded text
 * inside a card; any other kind shows a header counting the List held in state. Each emits content
 * only when the changed bits fail the skip test; otherwise composer.skipToGroupEnd() is the only
 * call.
 */
package app.connect;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import ui.ComposeCallsKt;

public final class SectionContent implements Function3 {
    public final int kind;
    public final MutableState state;

    public SectionContent(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                androidx.compose.foundation.layout.ColumnScope card = (androidx.compose.foundation.layout.ColumnScope) receiver;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(card, "$this$Card");
                // This is the inverse of the skip test used elsewhere: content is emitted unless
                // changed & 17 equals 16 and composer.getSkipping() is true.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    String str = (String) mutableState.getValue();
                    // The state must hold a non-null String; null throws here.
                    Intrinsics.checkNotNull(str);
                    ComposeCallsKt.text(str, ComposeCallsKt.padding(androidx.compose.ui.Modifier.Companion, 12), 0L, androidx.compose.ui.unit.TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) receiver;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue2 & 17) != 16 || !composer2.getSkipping()) {
                    // The header is joined from "Connected devices (", the list size and ")". For
                    // example, a list of 3 passes 3 as the middle part. State is read on each call,
                    // so the count follows the current list.
                    ComposeCallsKt.text("الأجهزة المتصلة (" + ((List) mutableState.getValue()).size() + ")", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 131038);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
