/*
 * The app's activity: creates the session store, the chat client and the repository over its
 * context, shows the login screen until a user is signed in, then the chat screen with the
 * settings behind the top bar's action, in the chosen theme.
 */
package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.chat.ChatApi
import app.chat.ChatUser
import app.chat.UserProfile
import app.connect.ChatScreenRestart
import app.connect.ComposeSlot
import app.connect.LoginScreenRestart
import app.connect.SettingsScreenRestart
import data.ChatRepository
import permissions.PermissionRequester
import session.SessionStore
import ui.Body

/**
 * The screens cast their context to PermissionRequester, so this activity must keep implementing
 * it; request hands the permission name to permissionDialog. The three lateinit fields are set in
 * onCreate, and reading them before that throws UninitializedPropertyAccessException.
 */
class MainActivity : ComponentActivity(), PermissionRequester {
    lateinit var store: SessionStore
    lateinit var api: ChatApi
    lateinit var repository: ChatRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store is created first because both the client and the repository are built over it.
        store = SessionStore(this)
        api = ChatApi(store)
        repository = ChatRepository(store)
        // setContent comes after the three assignments because App reads store as soon as it is
        // first composed.
        setContent { App() }
    }

    override fun request(permission: String) {
        permissionDialog(permission)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun App() {
        // remember reads the stored user id only when App first composes; after that, only signIn
        // and onSetting change it.
        var user by remember { mutableStateOf(store.currentUser()) }
        // A missing "theme" key, or a null value, becomes "system".
        var theme by remember { mutableStateOf(store.prefs.getString("theme", "system") ?: "system") }
        var settings by remember { mutableStateOf(false) }
        // Any key other than "dark" or "light", including "system", follows the system setting.
        val dark = when (theme) {
            "dark" -> true
            "light" -> false
            else -> isSystemInDarkTheme()
        }
        val signIn = { profile: UserProfile -> user = profile.id }
        // The state changes right away; apply writes the key to the preferences asynchronously.
        val onTheme = { key: String -> theme = key; store.prefs.edit().putString("theme", key).apply() }
        // Only a null argument does anything: it removes both tokens and the user id, then clears
        // user and settings so the login screen shows. A non-null profile is ignored.
        val onSetting = { profile: ChatUser? ->
            if (profile == null) {
                store.prefs.edit().remove("access_token").remove("refresh_token").remove("user_id").apply()
                user = null
                settings = false
            }
        }
        MaterialTheme(if (dark) darkColorScheme() else lightColorScheme()) {
            // Layout is forced right to left whatever the device locale is.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Surface(Modifier.fillMaxSize()) {
                    // user is checked first, so a signed-out user sees the login screen even when
                    // settings is still true.
                    when {
                        user == null -> Screen(LoginScreenRestart(store, api, signIn, 0))
                        settings -> Screen(SettingsScreenRestart(store, api, repository, theme, onTheme, onSetting, { settings = false }, 0))
                        else -> Column {
                            // The settings action's callback ignores its string and only sets
                            // settings, so the next composition takes the settings branch.
                            TopAppBar(title = { Text("المحادثات") }, actions = { Body(ComposeSlot(0, "settings", { _: String -> settings = true })) })
                            Screen(ChatScreenRestart(api, 0))
                        }
                    }
                }
            }
        }
    }
}

/** Composes a screen through its restart body, as the compiled code does. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun Screen(restart: Function2<*, *, *>) {
    (restart as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
}
