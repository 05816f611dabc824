/* Holds the app's preferences, where the server address is kept under "base_url". */
package prefs

import android.content.SharedPreferences

open class PrefsHolder(@JvmField val prefs: SharedPreferences)
