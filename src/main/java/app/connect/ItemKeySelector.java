/* The key of a lazy list's item: a device's session id, a user's id or a message's id, by kind. */
package app.connect;

import app.chat.ChatMessage;
import app.chat.DeviceItem;
import app.chat.DirectoryUser;

import kotlin.jvm.functions.Function1;

public final class ItemKeySelector implements Function1 {
    public final int kind;

    public ItemKeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (this.kind) {
            case 4:
                return ((DeviceItem) item).sessionId;
            case 5:
                return ((DirectoryUser) item).getId();
            default:
                return ((ChatMessage) item).id;
        }
    }
}
