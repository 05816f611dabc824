/*
 * Fills a LazyColumn with the settings page in a fixed order: a connection item, the theme card
 * (ComposeSlot kind 2), a connected-devices header, one entry per device, and a final
 * ConnectionActions block. scope and api are shared by the connection, device and action parts.
 * devicesState feeds both the header count and the device entries.
 */
package app.connect;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.chat.ChatApi;
import data.ChatRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsListContent implements Function1 {
    public final ChatRepository repository;
    public final CoroutineScope scope;
    public final ChatApi api;
    public final Function1 connectionCallback;
    public final MutableState connectionState;
    public final MutableState statusState;
    public final String theme;
    public final Function1 onThemeChange;
    public final MutableState devicesState;
    public final Function0 onFinish;

    public SettingsListContent(ChatRepository chatRepository, CoroutineScope scope, ChatApi chatApi, Function1 connectionCallback, MutableState connectionState, MutableState statusState, String theme, Function1 onThemeChange, MutableState devicesState, Function0 onFinish) {
        this.repository = chatRepository;
        this.scope = scope;
        this.api = chatApi;
        this.connectionCallback = connectionCallback;
        this.connectionState = connectionState;
        this.statusState = statusState;
        this.theme = theme;
        this.onThemeChange = onThemeChange;
        this.devicesState = devicesState;
        this.onFinish = onFinish;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        androidx.compose.foundation.lazy.LazyListScope lazyColumn = (androidx.compose.foundation.lazy.LazyListScope) receiver;
        Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
        // The trailing 1 selects the ConnectionListItem variant; repository, scope, api, callback
        // and both states are passed in unchanged.
        ConnectionListItem connectionItem = new ConnectionListItem(this.repository, this.scope, this.api, this.connectionCallback, this.connectionState, this.statusState, 1);
        lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(527062207, true, connectionItem));
        ComposeSlot composeSlot = new ComposeSlot(2, this.theme, this.onThemeChange);
        lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1564729098, true, composeSlot));
        SectionContent sectionContent = new SectionContent(this.devicesState, 1);
        lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-401147913, true, sectionContent));
        // The device list is read once per invoke. size, the item content, the key factory and
        // DeviceItems all receive this same list instance, so the count passed to b matches the
        // list the lambdas were given.
        List list = (List) this.devicesState.getValue();
        ItemKeySelector keySelector = new ItemKeySelector(4);
        int size = list.size();
        ItemContent itemContent = new ItemContent(keySelector, 2, list);
        ItemKeyFactory itemKeyFactory = new ItemKeyFactory(4, list);
        DeviceItems deviceItems = new DeviceItems(list, this.scope, this.api, this.devicesState, 2);
        lazyColumn.items(size, itemContent, itemKeyFactory, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, deviceItems));
        // ConnectionActions comes last and receives statusState, scope, api and onFinish.
        ConnectionActions connectionActions = new ConnectionActions(this.statusState, this.scope, this.api, this.onFinish);
        lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(762433272, true, connectionActions));
        return Unit.INSTANCE;
    }
}
