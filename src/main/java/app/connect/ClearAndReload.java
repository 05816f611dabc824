/*
 * Click action that sets messageState to null, then hands a new ReloadTask over the api and
 * resultState to f2.y_2.p with the scope.
 */
package app.connect;

import androidx.compose.runtime.MutableState;

import app.chat.ChatApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndReload implements Function0 {
    public final k2.c_2 scope;
    public final MutableState messageState;
    public final ChatApi api;
    public final MutableState resultState;

    public ClearAndReload(MutableState messageState, MutableState resultState, k2.c_2 scope, ChatApi chatApi) {
        this.scope = scope;
        this.messageState = messageState;
        this.api = chatApi;
        this.resultState = resultState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Clearing comes first, so the old message is already gone before the reload task is
        // created and handed on.
        this.messageState.setValue(null);
        ReloadTask reloadTask = new ReloadTask(this.api, this.resultState, null);
        f2.y_2.p(this.scope, null, null, reloadTask, 3);
        return Unit.INSTANCE;
    }
}
