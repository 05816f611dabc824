/* The signed-in session as ChatApi stores it in the app's preferences. */
package session

import android.content.Context
import prefs.PrefsHolder

class SessionStore(context: Context) : PrefsHolder(context.getSharedPreferences("chat", Context.MODE_PRIVATE)) {
    fun getAccessToken(): String? = prefs.getString("access_token", null)

    /** The id of the signed-in user, or null when nobody is signed in. */
    fun currentUser(): String? = prefs.getString("user_id", null)
}
