package app

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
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
        activity.store.prefs.edit().clear().putString("base_url", Support.baseUrl).commit()
        setContent { activity.content!!() }
        onNodeWithText("حساب جديد").performClick()
        onNodeWithText("إنشاء الحساب").assertExists()
        val id = Support.unique()
        onNodeWithText("الاسم").performTextInput("منى")
        onNodeWithText("اسم المستخدم").performTextInput(id)
        onNodeWithText("البريد الإلكتروني").performTextInput("$id@example.org")
        onNodeWithText("كلمة المرور").performTextInput("secret")
        onNodeWithText("إنشاء الحساب").performClick()
        waitUntil(timeoutMillis = 5000) { onAllText("الإعدادات") }
        onNodeWithText("الإعدادات").performClick()
        waitUntil(timeoutMillis = 5000) { onAllText("ليلي") }
        onNodeWithText("ليلي").performClick()
        waitForIdle()
        check(activity.store.prefs.getString("theme", null) == "dark")
    }

    private fun androidx.compose.ui.test.ComposeUiTest.onAllText(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
