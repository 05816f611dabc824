/*
 * Holds metadata for one attachment (id, original name, MIME type, size and category), with
 * equality and hashing over all five fields.
 */
package app.chat;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentItem {
    public final String category;
    public final long fileSize;
    public final String id;
    public final String mimeType;
    public final String originalName;

    public AttachmentItem(String id, String originalName, String mimeType, long fileSize, String category) {
        this.id = id;
        this.originalName = originalName;
        this.mimeType = mimeType;
        this.fileSize = fileSize;
        this.category = category;
    }

    /**
     * Two items are equal only when all five fields match, with fileSize compared as a number.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttachmentItem)) {
            return false;
        }
        AttachmentItem attachmentItem = (AttachmentItem) obj;
        return Intrinsics.areEqual(this.id, attachmentItem.id) && Intrinsics.areEqual(this.originalName, attachmentItem.originalName) && Intrinsics.areEqual(this.mimeType, attachmentItem.mimeType) && this.fileSize == attachmentItem.fileSize && Intrinsics.areEqual(this.category, attachmentItem.category);
    }

    /**
     * Folds id, originalName, mimeType and fileSize with multiplier 31 through HashFold and adds
     * category's hash. id.hashCode() and category.hashCode() are called directly, so both must be
     * non-null.
     */
    public final int hashCode() {
        return this.category.hashCode() + HashFold.addLong(HashFold.addString(HashFold.addString(this.id.hashCode() * 31, 31, this.originalName), 31, this.mimeType), 31, this.fileSize);
    }

    public final String toString() {
        return "AttachmentItem(id=" + this.id + ", originalName=" + this.originalName + ", mimeType=" + this.mimeType + ", fileSize=" + this.fileSize + ", category=" + this.category + ")";
    }
}
