/*
 * Draws the content column of an invite-code card: a title, a text field bound to codeState, and a
 * button. Field edits go through a remembered ValueChange that receives codeState. A click runs a
 * LoginAction built from the captured scope, api, codeState, onJoined and statusState, so the
 * entered code and the api reach the same action.
 */
package app.connect;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.MutableState;

import app.chat.ChatApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import ui.ComposeCallsKt;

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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(card, "$this$Card");
        // The same skip rule as the other bodies applies: changed & 17 must equal 16 and
        // composer.getSkipping() must be true, otherwise the whole column is emitted.
        if ((intValue & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier padded = ComposeCallsKt.padding(androidx.compose.ui.Modifier.Companion, 16);
            androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
            androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(ComposeCallsKt.spacedBy(8), androidx.compose.ui.Alignment.Companion.getStart(), composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, padded);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // Column node setup calls createNode with the node factory when inserting and useNode
            // otherwise. It then sets the measure policy, the local map, the key hash (only when
            // inserting or when the remembered value differs) and the modifier.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeCallsKt.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), columnMeasurePolicy);
            ComposeCallsKt.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash);
                composer.apply(keyHash, setKeyHash);
            }
            ComposeCallsKt.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), materialized);
            // The title "Join via invite code" is bold.
            ComposeCallsKt.text("الانضمام عبر رمز دعوة", null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            MutableState mutableState = this.codeState;
            String str = (String) mutableState.getValue();
            androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f);
            composer.startReplaceGroup(-622878536);
            Object remembered = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // ValueChange depends only on codeState, a field fixed at construction, so it is
            // created once when rememberedValue returns the empty sentinel and reused on later
            // passes.
            if (remembered == empty) {
                remembered = new ValueChange(mutableState, 12);
                composer.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composer.endReplaceGroup();
            Function2 label = Defaults.inviteCodeLabel;
            OutlinedTextFieldKt.OutlinedTextField(str, function1, fillElement, false, false, null, label, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1573296, 0, 0, 8388536);
            composer.startReplaceGroup(-622874296);
            CoroutineScope coroutineScope = this.scope;
            // LoginAction is rebuilt when changedInstance reports a change for scope or api, when
            // changed reports one for onJoined, or on the first pass. codeState and statusState are
            // taken from the fields at that moment.
            boolean changedScope = composer.changedInstance(coroutineScope);
            ChatApi chatApi = this.api;
            boolean changedApi = changedScope | composer.changedInstance(chatApi);
            Function2 joined = this.onJoined;
            boolean changed = changedApi | composer.changed(joined);
            Object remembered2 = composer.rememberedValue();
            if (changed || remembered2 == empty) {
                remembered2 = new LoginAction(coroutineScope, chatApi, mutableState, joined, this.statusState, 1);
                composer.updateRememberedValue(remembered2);
            }
            Function0 function0 = (Function0) remembered2;
            composer.endReplaceGroup();
            ButtonKt.Button(function0, null, false, null, null, null, null, null, null, Defaults.inviteButtonContent, composer, 805306368, 510);
            // This single endNode matches the startReusableNode that opened the column.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
