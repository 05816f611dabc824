/*
 * Draws the content column of an invite-code card: a title, a text field bound to codeState, and a
 * button. Field edits go through a remembered ValueChange that receives codeState. A click runs a
 * LoginAction built from the captured scope, api, codeState, onJoined and statusState, so the
 * entered code and the api reach the same action.
 */
package app.connect;

import F.K2;
import F.L0_2;
import F.U1;

import androidx.compose.runtime.MutableState;

import app.chat.ChatApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class InviteCodeCard implements Function3 {
    public final CoroutineScope scope;
    public final ChatApi api;
    public final Function2 onJoined;
    public final MutableState codeState;
    public final MutableState statusState;

    public InviteCodeCard(CoroutineScope scope, ChatApi chatApi, Function2 onJoined, MutableState codeState, MutableState statusState) {
        this.scope = scope;
        this.api = chatApi;
        this.onJoined = onJoined;
        this.codeState = codeState;
        this.statusState = statusState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.ColumnScope card = (androidx.compose.foundation.layout.ColumnScope) receiver;
        I.p_2 composer = new I.p_2(composerArg);
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(card, "$this$Card");
        // The same skip rule as the other bodies applies: changed & 17 must equal 16 and
        // composer.x() must be true, otherwise the whole column is emitted.
        if ((intValue & 17) == 16 && composer.x()) {
            composer.L();
        } else {
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.g(U.l_2.a, 16);
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new r.h_2(8), androidx.compose.ui.Alignment.Companion.getStart(), composer.c, 6);
            int keyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.m();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer.c, padded);
            s0.l_2.c.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = s0.k_2.b;
            composer.U();
            // Column node setup calls l with the node factory when O is true and d0 otherwise. It
            // then sets the measure policy, the local map, the key hash (only when O is true or G
            // differs) and the modifier.
            if (composer.getInserting()) {
                composer.l(nodeFactory);
            } else {
                composer.d0();
            }
            I.d_2.O(composer, s0.k_2.f, columnMeasurePolicy);
            I.d_2.O(composer, s0.k_2.e, localMap);
            Function2 setKeyHash = s0.k_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.G(), keyHash)) {
                A.k_2.o(keyHash, composer, keyHash, setKeyHash);
            }
            I.d_2.O(composer, s0.k_2.d, materialized);
            // The title "Join via invite code" uses the weight G0.k_2.h.
            K2.b("الانضمام عبر رمز دعوة", null, 0L, 0L, null, G0.k_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            MutableState mutableState = this.codeState;
            String str = (String) mutableState.getValue();
            androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
            composer.Q(-622878536);
            Object remembered = composer.G();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // ValueChange depends only on codeState, a field fixed at construction, so it is
            // created once when G returns the empty sentinel and reused on later passes.
            if (remembered == empty) {
                remembered = new ValueChange(mutableState, 12);
                composer.a0(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composer.p(false);
            Q.a_2 label = Defaults.inviteCodeLabel;
            U1.a(str, function1, fillElement, false, false, null, label, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 0, 8388536);
            composer.Q(-622874296);
            CoroutineScope coroutineScope = this.scope;
            // LoginAction is rebuilt when h reports a change for scope or api, when f reports one
            // for onJoined, or on the first pass. codeState and statusState are taken from the
            // fields at that moment.
            boolean changedScope = composer.h(coroutineScope);
            ChatApi chatApi = this.api;
            boolean changedApi = changedScope | composer.h(chatApi);
            Function2 joined = this.onJoined;
            boolean changed = changedApi | composer.f(joined);
            Object remembered2 = composer.G();
            if (changed || remembered2 == empty) {
                remembered2 = new LoginAction(coroutineScope, chatApi, mutableState, joined, this.statusState, 1);
                composer.a0(remembered2);
            }
            Function0 function0 = (Function0) remembered2;
            composer.p(false);
            L0_2.b(function0, null, false, null, null, null, null, null, null, Defaults.inviteButtonContent, composer, 805306368, 510);
            // This single p(true) matches the U() that opened the column.
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
