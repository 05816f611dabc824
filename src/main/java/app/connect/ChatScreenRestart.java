/*
 * Calls ChatScreen again with the captured api, the composer it receives, and flags derived from
 * the stored changed value.
 */
package app.connect;

import app.chat.ChatApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.ScreensKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChatScreenRestart implements Function2 {
    public final ChatApi api;
    public final int changed;

    public ChatScreenRestart(ChatApi chatApi, int changed) {
        this.api = chatApi;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) forceArg).intValue();
        // The low bit is forced on before updateChangedFlags, so a stored value of 0 goes in as 1.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreensKt.ChatScreen(api, composer, flags);
        return Unit.INSTANCE;
    }
}
