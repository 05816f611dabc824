/*
 * Stand-in for activity-compose's setContent, which is not served here: the content gets the
 * activity as LocalContext and, where there is a display, a Compose for desktop window that shows
 * it until the window is closed.
 */
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.platform.LocalContext
import java.awt.Dimension
import java.awt.GraphicsEnvironment
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.util.concurrent.CountDownLatch
import javax.swing.SwingUtilities

/** Counts down when the window that setContent opened is closed. */
val windowClosed = CountDownLatch(1)

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val activity = this
    val hosted: @Composable () -> Unit = { CompositionLocalProvider(LocalContext provides activity) { content() } }
    this.content = hosted
    if (GraphicsEnvironment.isHeadless()) return
    SwingUtilities.invokeLater {
        val window = ComposeWindow()
        window.title = title?.toString() ?: ""
        window.size = Dimension(480, 800)
        window.setContent { hosted() }
        window.addWindowListener(object : WindowAdapter() {
            override fun windowClosed(e: WindowEvent) = windowClosed.countDown()
        })
        window.isVisible = true
    }
}
