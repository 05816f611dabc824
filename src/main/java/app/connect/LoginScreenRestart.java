/*
 * Calls LoginScreen again with the captured prefs holder, api and callback, the composer it is
 * called with, and flags derived from the stored changed value.
 */
package app.connect;

import app.chat.ChatApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import prefs.PrefsHolder;
import ui.ScreensKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LoginScreenRestart implements Function2 {
    public final PrefsHolder prefsHolder;
    public final ChatApi api;
    public final Function1 callback;
    public final int changed;

    public LoginScreenRestart(PrefsHolder prefsHolder, ChatApi chatApi, Function1 callback, int changed) {
        this.prefsHolder = prefsHolder;
        this.api = chatApi;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) forceArg).intValue();
        // Bit 1 is ORed into changed before updateChangedFlags, so a stored 4 goes in as 5 and a
        // stored 1 stays 1. The forceArg value above is only cast, never used.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreensKt.LoginScreen(this.prefsHolder, this.api, this.callback, composer, flags);
        return Unit.INSTANCE;
    }
}
