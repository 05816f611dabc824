/*
 * Holds one conversation row: id, type, title, last message, unread count, and pinned and online
 * flags, with equality and hashing over all seven fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationItem {
    public final boolean isOnline;
    public final boolean isPinned;
    public final String lastMessage;
    public final String type;
    public final int unreadCount;
    public final String id;
    public final String title;
    /**
     * Only id and title are passed to Intrinsics.checkNotNullParameter with their parameter names
     * before being stored; type and lastMessage get no such call.
     */
    public ConversationItem(String id, String type, String title, String lastMessage, int unreadCount, boolean isPinned, boolean isOnline) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.type = type;
        this.title = title;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.isPinned = isPinned;
        this.isOnline = isOnline;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationItem)) {
            return false;
        }
        ConversationItem conversationItem = (ConversationItem) obj;
        return Intrinsics.areEqual(this.id, conversationItem.id) && Intrinsics.areEqual(this.type, conversationItem.type) && Intrinsics.areEqual(this.title, conversationItem.title) && Intrinsics.areEqual(this.lastMessage, conversationItem.lastMessage) && this.unreadCount == conversationItem.unreadCount && this.isPinned == conversationItem.isPinned && this.isOnline == conversationItem.isOnline;
    }

    /**
     * Folds id, type, title and lastMessage, then unreadCount and isPinned, each step using
     * multiplier 31 through HashFold. It then adds Boolean.hashCode(isOnline), which is
     * 1231 for true and 1237 for false.
     */
    public final int hashCode() {
        int d = HashFold.addString(HashFold.addString(HashFold.addString(this.id.hashCode() * 31, 31, this.type), 31, this.title), 31, this.lastMessage);
        return Boolean.hashCode(this.isOnline) + HashFold.addBoolean(HashFold.addInt(this.unreadCount, d, 31), 31, this.isPinned);
    }

    public final String toString() {
        return "ConversationItem(id=" + this.id + ", type=" + this.type + ", title=" + this.title + ", lastMessage=" + this.lastMessage + ", unreadCount=" + this.unreadCount + ", isPinned=" + this.isPinned + ", isOnline=" + this.isOnline + ")";
    }
}
