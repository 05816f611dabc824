/*
 * Two small composable bodies selected by kind. Kind 0 shows the String in state as padded text
 * inside a card; any other kind shows a header counting the List held in state. Each emits content
 * only when the changed bits fail the skip test; otherwise composer.L() is the only call.
 */
package app.connect;

import F.K2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SectionContent implements Function3 {
    public final int kind;
    public final MutableState state;

    public SectionContent(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                androidx.compose.foundation.layout.ColumnScope card = (androidx.compose.foundation.layout.ColumnScope) receiver;
                I.p_2 composer = new I.p_2(composerArg);
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(card, "$this$Card");
                // This is the inverse of the skip test used elsewhere: content is emitted unless
                // changed & 17 equals 16 and composer.x() is true.
                if ((intValue & 17) != 16 || !composer.x()) {
                    String str = (String) mutableState.getValue();
                    // The state must hold a non-null String; null throws here.
                    Intrinsics.checkNotNull(str);
                    K2.b(str, androidx.compose.foundation.layout.b_2.g(U.l_2.a, 12), 0L, a.a_2.l0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060);
                    break;
                } else {
                    composer.L();
                    break;
                }
            default:
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) receiver;
                I.p_2 composer2 = new I.p_2(composerArg);
                int intValue2 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue2 & 17) != 16 || !composer2.x()) {
                    // The header is built by A.k_2.h from "Connected devices (", the list size and
                    // ")". For example, a list of 3 passes 3 as the middle part. State is read on
                    // each call, so the count follows the current list.
                    K2.b(A.k_2.h("الأجهزة المتصلة (", ((List) mutableState.getValue()).size(), ")"), null, 0L, 0L, null, G0.k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 131038);
                    break;
                } else {
                    composer2.L();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
