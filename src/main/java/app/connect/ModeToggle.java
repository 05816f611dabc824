/*
 * Click action that sets flagState to false for kind 0 or to true for any other kind, and in both
 * cases clears messageState to null.
 */
package app.connect;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeToggle implements Function0 {
    public final int kind;
    public final MutableState flagState;
    public final MutableState messageState;

    public ModeToggle(MutableState flagState, MutableState messageState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.messageState = messageState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The message is cleared on either switch, so no message from the previous mode is
                // kept; for example, kind 1 leaves the flag true and the message null.
                this.flagState.setValue(Boolean.FALSE);
                this.messageState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.TRUE);
                this.messageState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
