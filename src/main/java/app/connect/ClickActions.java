/*
 * Three click actions selected by kind. Kinds 0 and 1 build a SaveUrlStep or ResetStep over the
 * api and state, hand it to BuildersKt.launch with the scope, and return at once. Kind 2 saves the
 * URL text held in state to the prefs under "base_url" and sets the second state to false.
 */
package app.connect;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import app.chat.ChatApi;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import prefs.PrefsHolder;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ClickActions implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final MutableState state;

    /**
     * Here kind comes from the caller. Only 0 and 1 fit the scope/api field types; kind 2 is set
     * by the other constructor.
     */
    public ClickActions(CoroutineScope scope, ChatApi store, MutableState state, int kind) {
        this.kind = kind;
        this.first = scope;
        this.second = store;
        this.state = state;
    }

    public ClickActions(PrefsHolder prefsHolder, MutableState urlState, MutableState dialogState) {
        this.kind = 2;
        this.first = prefsHolder;
        this.state = urlState;
        this.second = dialogState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        MutableState stateValue = this.state;
        switch (this.kind) {
            case 0: {
                SaveUrlStep saveUrlStep = new SaveUrlStep((ChatApi) secondValue, stateValue, null);
                BuildersKt.launch((CoroutineScope) firstValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, saveUrlStep);
                return unit;
            }
            case 1: {
                ResetStep resetStep = new ResetStep((ChatApi) secondValue, stateValue, null);
                BuildersKt.launch((CoroutineScope) firstValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetStep);
                return unit;
            }
            default: {
                String value = (String) stateValue.getValue();
                PrefsHolder prefsHolder = (PrefsHolder) firstValue;
                prefsHolder.getClass();
                // A null URL throws here before anything is written.
                Intrinsics.checkNotNullParameter(value, "value");
                SharedPreferences.Editor editor = prefsHolder.prefs.edit();
                // All trailing slashes are stripped, so "host/api//" becomes "host/api". A value
                // made only of slashes is stored as an empty string.
                String trimmed = StringsKt.trimEnd(value, '/');
                SharedPreferences.Editor edit = editor;
                edit.putString("base_url", trimmed);
                // apply() updates the in-memory prefs at once and writes to disk in the
                // background, so the flag below is cleared without waiting for the write.
                edit.apply();
                ((MutableState) secondValue).setValue(Boolean.FALSE);
                return unit;
            }
        }
    }
}
