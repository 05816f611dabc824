/* Hands each text frame of the chat socket to listener, and a failure of the socket to onError. */
package socket

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ChatSocketListener(private val listener: (String) -> Unit, private val onError: () -> Unit) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) = listener(text)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onError()
}
