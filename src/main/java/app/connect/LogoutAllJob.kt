/*
 * Posts to the logout-all endpoint, discarding the response, then runs onDone once the attempt has
 * finished.
 */
package app.connect

import app.chat.request
import app.network.ApiClient
import kotlinx.coroutines.CoroutineScope

class LogoutAllJob(private val onDone: () -> Unit, private val api: ApiClient) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            api.request("POST", "/api/auth/logout-all")
        } catch (error: Throwable) {
            // Failures are ignored; onDone runs regardless.
        }
        onDone()
    }
}
