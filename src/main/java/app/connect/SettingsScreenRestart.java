/*
 * Calls SettingsScreen again with seven captured values (prefs holder, api, repository, theme, two
 * callbacks and a back action) and the composer it is given. The stored changed value has bit 1
 * ORed in and passes through updateChangedFlags before it is handed on as the flags argument.
 */
package app.connect;

import app.chat.ChatApi;
import data.ChatRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import prefs.PrefsHolder;
import ui.ScreensKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsScreenRestart implements Function2 {
    public final PrefsHolder prefsHolder;
    public final ChatApi api;
    public final ChatRepository repository;
    public final String theme;
    public final Function1 onThemeChange;
    public final Function1 onSettingChange;
    public final Function0 onBack;
    public final int changed;

    public SettingsScreenRestart(PrefsHolder prefsHolder, ChatApi chatApi, ChatRepository chatRepository, String theme, Function1 onThemeChange, Function1 onSettingChange, Function0 onBack, int changed) {
        this.prefsHolder = prefsHolder;
        this.api = chatApi;
        this.repository = chatRepository;
        this.theme = theme;
        this.onThemeChange = onThemeChange;
        this.onSettingChange = onSettingChange;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        // forceArg is cast and unboxed on the next line only for the cast itself; its value is
        // never used, so a non-Integer argument throws before SettingsScreen runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) forceArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScreensKt.SettingsScreen(this.prefsHolder, this.api, this.repository, this.theme, this.onThemeChange, this.onSettingChange, this.onBack, composer, flags);
        return Unit.INSTANCE;
    }
}
