/*
 * Holds one chat message: its id, conversation id, sender id and name, message type, content, the
 * creation, edit and deletion times as strings, and a list of attachments. Equality and hashing
 * cover every field.
 */
package app.chat;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {
    public final ArrayList attachments;
    public final String content;
    public final String conversationId;
    public final String createdAt;
    public final String deletedAt;
    public final String editedAt;
    public final String id;
    public final String messageType;
    public final String senderId;
    public final String senderName;

    public ChatMessage(String id, String conversationId, String senderId, String senderName, String messageType, String content, String createdAt, String editedAt, String deletedAt, ArrayList attachments) {
        this.id = id;
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.messageType = messageType;
        this.content = content;
        this.createdAt = createdAt;
        this.editedAt = editedAt;
        this.deletedAt = deletedAt;
        this.attachments = attachments;
    }

    /**
     * The first seven fields and attachments are compared with their own equals, so on this side
     * they must be non-null. editedAt and deletedAt go through Intrinsics.areEqual instead, and the
     * list comparison checks elements in order.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) obj;
        return this.id.equals(chatMessage.id) && this.conversationId.equals(chatMessage.conversationId) && this.senderId.equals(chatMessage.senderId) && this.senderName.equals(chatMessage.senderName) && this.messageType.equals(chatMessage.messageType) && this.content.equals(chatMessage.content) && this.createdAt.equals(chatMessage.createdAt) && Intrinsics.areEqual(this.editedAt, chatMessage.editedAt) && Intrinsics.areEqual(this.deletedAt, chatMessage.deletedAt) && this.attachments.equals(chatMessage.attachments);
    }

    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, starting from id.hashCode() *
        // 31 and running through createdAt.
        int d = HashFold.addString(HashFold.addString(HashFold.addString(HashFold.addString(HashFold.addString(HashFold.addString(this.id.hashCode() * 31, 31, this.conversationId), 31, this.senderId), 31, this.senderName), 31, this.messageType), 31, this.content), 31, this.createdAt);
        String editedAt = this.editedAt;
        // A null editedAt or deletedAt adds 0 before the next multiply by 31. The attachments list
        // hash is added last, with no further multiply.
        int i = (d + (editedAt == null ? 0 : editedAt.hashCode())) * 31;
        String deletedAt = this.deletedAt;
        int i2 = (i + (deletedAt != null ? deletedAt.hashCode() : 0)) * 31;
        return this.attachments.hashCode() + i2;
    }

    public final String toString() {
        return "ChatMessage(id=" + this.id + ", conversationId=" + this.conversationId + ", senderId=" + this.senderId + ", senderName=" + this.senderName + ", messageType=" + this.messageType + ", content=" + this.content + ", createdAt=" + this.createdAt + ", editedAt=" + this.editedAt + ", deletedAt=" + this.deletedAt + ", attachments=" + this.attachments + ")";
    }
}
