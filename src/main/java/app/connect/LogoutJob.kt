/*
 * Sends a POST to the logout endpoint, then runs the onDone callback; the request's response is
 * never read.
 */
package app.connect

import app.chat.request
import app.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class LogoutJob(private val onDone: () -> Unit, private val api: ApiClient) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            api.request("POST", "/api/auth/logout")
        } catch (error: Throwable) {
            // Failures are ignored; onDone runs regardless.
        }
        onDone()
    }
}
