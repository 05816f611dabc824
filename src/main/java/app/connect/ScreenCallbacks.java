/*
 * Holds three unrelated Function1 bodies selected by kind, each set up by its own constructor.
 * Kind 0 reacts to a Boolean contacts-permission result, kind 1 lists a device list given at
 * construction in a LazyColumn, and kind 2 lists the current value of a MutableState the same way.
 * The four Object fields change meaning with the constructor, so each branch casts them back to
 * the types its constructor stored.
 */
package app.connect;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat.ChatApi;
import data.ChatRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import lists.ItemKeyLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class ScreenCallbacks implements Function1 {
    public final int kind;
    /**
     * For example, fourth is the status state for kind 0, the selection callback for kind 1 and
     * the items state for kind 2.
     */
    public final Object fourth;
    public final Object first;
    public final Object third;
    public final Object second;

    public ScreenCallbacks(MutableState itemsState, ChatRepository chatRepository, Function1 launcher, MutableState selectionState) {
        this.kind = 2;
        this.fourth = itemsState;
        this.first = chatRepository;
        this.third = launcher;
        this.second = selectionState;
    }

    public ScreenCallbacks(List list, CoroutineScope scope, ChatApi chatApi, Function2 onSelect) {
        this.kind = 1;
        this.third = list;
        this.first = scope;
        this.second = chatApi;
        this.fourth = onSelect;
    }

    public ScreenCallbacks(CoroutineScope scope, Context context, ChatApi chatApi, MutableState statusState) {
        this.kind = 0;
        this.first = scope;
        this.third = context;
        this.second = chatApi;
        this.fourth = statusState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                // arg is unboxed from Boolean, so a null argument throws here.
                boolean granted = (Boolean) arg;
                MutableState statusState = (MutableState) this.fourth;
                // When permission is granted, a new ContactsSyncer over the context, api and
                // statusState is handed to BuildersKt.launch with the scope. When it is denied,
                // only the status text changes, to "Contacts permission denied".
                if (granted) {
                    BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactsSyncer((Context) this.third, (ChatApi) this.second, statusState, null));
                } else {
                    statusState.setValue("تم رفض إذن جهات الاتصال");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyListScope lazyColumn = (androidx.compose.foundation.lazy.LazyListScope) arg;
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                ItemKeySelector keySelector = new ItemKeySelector(5);
                // Kind 1 uses the same list object on every invoke, whereas kind 2 reads
                // itemsState afresh each time.
                List list = (List) this.third;
                int size = list.size();
                ItemKeyLambda itemKey = new ItemKeyLambda(keySelector, 29, list);
                ItemKeyFactory itemKeyFactory = new ItemKeyFactory(1, list);
                DeviceItems deviceItems = new DeviceItems(list, (CoroutineScope) this.first, (ChatApi) this.second, (Function2) this.fourth, 1);
                lazyColumn.items(size, itemKey, itemKeyFactory, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, deviceItems));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.LazyListScope lazyColumn2 = (androidx.compose.foundation.lazy.LazyListScope) arg;
                Intrinsics.checkNotNullParameter(lazyColumn2, "$this$LazyColumn");
                List list2 = (List) ((MutableState) this.fourth).getValue();
                ItemKeySelector keySelector2 = new ItemKeySelector(6);
                int size2 = list2.size();
                ItemKeyLambda itemKey2 = new ItemKeyLambda(keySelector2, 28, list2);
                ItemKeyFactory itemKeyFactory2 = new ItemKeyFactory(0, list2);
                // DeviceItems variant 0 gets the repository, the launcher and the selection state
                // instead of scope and api.
                DeviceItems deviceItems2 = new DeviceItems(list2, (ChatRepository) this.first, (Function1) this.third, (MutableState) this.second, 0);
                lazyColumn2.items(size2, itemKey2, itemKeyFactory2, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, deviceItems2));
                return Unit.INSTANCE;
            }
        }
    }
}
