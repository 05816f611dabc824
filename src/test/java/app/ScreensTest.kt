/*
 * Drives the app's Compose screens under Robolectric against the local chat server that Support
 * starts. Each test builds MainActivity, renders its content lambda in the test host, and taps or
 * types into nodes found by their visible Arabic text. Whenever a step depends on a server reply,
 * the test polls the onAllText helper through waitUntil. The first test starts from cleared
 * preferences pointed at the server. The second relies on the session that Support.signedIn leaves
 * in the shared preferences before the activity is built.
 */
package app

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun signUpThenSettingsAndTheme() = runComposeUiTest {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clearing drops any token left by an earlier test. The base URL is written before the
        // content is shown, so its requests reach the local server.
        activity.store.prefs.edit().clear().putString("base_url", Support.baseUrl).commit()
        setContent { activity.content!!() }
        onNodeWithText("حساب جديد").performClick()
        onNodeWithText("إنشاء الحساب").assertExists()
        // unique() gives a fresh username each run, so registration does not collide with accounts
        // already on the shared server.
        val id = Support.unique()
        onNodeWithText("الاسم").performTextInput("منى")
        onNodeWithText("اسم المستخدم").performTextInput(id)
        onNodeWithText("البريد الإلكتروني").performTextInput("$id@example.org")
        onNodeWithText("كلمة المرور").performTextInput("secret")
        onNodeWithText("إنشاء الحساب").performClick()
        // Sign-up goes over HTTP, so the test polls until the settings entry appears; five seconds
        // bounds the wait before the test fails.
        waitUntil(timeoutMillis = 5000) { onAllText("الإعدادات") }
        onNodeWithText("الإعدادات").performClick()
        waitUntil(timeoutMillis = 5000) { onAllText("ليلي") }
        onNodeWithText("ليلي").performClick()
        waitForIdle()
        // Tapping the night option must persist "dark" under the theme key. waitForIdle lets the
        // click's effects settle before the read.
        check(activity.store.prefs.getString("theme", null) == "dark")
    }

    @Test
    fun groupsTabCreateAndJoin() = runComposeUiTest {
        runBlocking { Support.signedIn() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        onNodeWithText("المجموعات").performClick()
        onNodeWithText("إنشاء مجموعة").performClick()
        // Creating a group with an empty name must show the validation message, not reach the
        // server's list.
        waitUntil(timeoutMillis = 5000) { onAllText("اسم المجموعة مطلوب") }
        onNodeWithText("رمز الدعوة").performTextInput("nothing")
        onNodeWithText("انضمام").performClick()
        waitUntil(timeoutMillis = 5000) { onAllText("رمز الدعوة غير صالح") }
        // Another user creates the group over plain HTTP, so its invite code is real but the
        // signed-in user is not yet a member.
        val team = Support.call("POST", "/api/groups", Support.otherUser().first, JSONObject().put("name", "فريق").put("description", ""))
        onNodeWithText("رمز الدعوة").performTextClearance()
        onNodeWithText("رمز الدعوة").performTextInput(team.getString("inviteCode"))
        onNodeWithText("انضمام").performClick()
        waitUntil(timeoutMillis = 5000) { onAllText("فريق") }
        onNodeWithText("رجوع").performClick()
        onNodeWithText("اسم المجموعة").performTextInput("نادي")
        onNodeWithText("إنشاء مجموعة").performClick()
        // Substring matching is needed because the confirmation ends with the generated invite
        // code, which the test does not know.
        waitUntil(timeoutMillis = 5000) { onAllText("تم الإنشاء! رمز الدعوة: ", substring = true) }
        onNodeWithText("رجوع").assertExists()
        onNodeWithText("نادي").assertExists()
    }

    /**
     * Returns false rather than throwing when nothing matches, which keeps it usable as a polling
     * condition.
     */
    private fun androidx.compose.ui.test.ComposeUiTest.onAllText(text: String, substring: Boolean = false) =
        onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
}
