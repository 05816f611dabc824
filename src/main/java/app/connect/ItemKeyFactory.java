/*
 * The content type of a lazy list's row by index, so rows of one look are reused for each other:
 * a message's type (kind 0), whether a user is online (kind 1), whether a device is this one.
 */
package app.connect;

import app.chat.ChatMessage;
import app.chat.DeviceItem;
import app.chat.DirectoryUser;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyFactory implements Function1 {
    public final int kind;
    public final List list;

    public ItemKeyFactory(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        Object item = list.get((Integer) index);
        switch (this.kind) {
            case 0:
                return ((ChatMessage) item).messageType;
            case 1:
                return ((DirectoryUser) item).isOnline();
            default:
                return ((DeviceItem) item).isCurrent;
        }
    }
}
