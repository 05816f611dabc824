/* The names under which the jobs know the chat client and its models. */
package app.network

typealias ApiClient = app.chat.ChatApi

typealias Session = app.chat.ConversationItem

typealias Attachment = app.chat.AttachmentItem
