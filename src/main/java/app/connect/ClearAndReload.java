/*
 * Click action that sets messageState to null, then hands a new ReloadTask over the api and
 * resultState to BuildersKt.launch with the scope.
 */
package app.connect;

import androidx.compose.runtime.MutableState;

import app.chat.ChatApi;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ClearAndReload implements Function0 {
    public final CoroutineScope scope;
    public final MutableState messageState;
    public final ChatApi api;
    public final MutableState resultState;

    public ClearAndReload(MutableState messageState, MutableState resultState, CoroutineScope scope, ChatApi chatApi) {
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
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reloadTask);
        return Unit.INSTANCE;
    }
}
