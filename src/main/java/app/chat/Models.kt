/*
 * The app's models that ChatApi and the jobs build from the server's replies, and the names under
 * which the jobs know the Java models.
 */
package app.chat

/** A user as the app shows one: the signed-in profile or a user of the directory. */
interface ChatUser {
    val id: String
    val fullName: String
    val username: String
}

data class UserProfile(
    override val id: String,
    override val fullName: String,
    override val username: String,
    val email: String,
    val bio: String,
    val emailVerified: Boolean,
) : ChatUser

data class DirectoryUser(
    override val id: String,
    override val fullName: String,
    override val username: String,
    val isOnline: Boolean,
) : ChatUser

typealias DirectTarget = DirectoryUser

typealias MessageAttachment = AttachmentItem

typealias ConversationPreview = ConversationItem

data class NotificationItem(val id: String, val title: String, val body: String, val createdAt: String, val isRead: Boolean)
