/*
 * Stand-in for AndroidX Activity's ComponentActivity, which is not served here: the platform
 * Activity, holding the composition that setContent gives it, with the host's answers to the
 * system dialogs the app needs (permissions and choosing files).
 */
package androidx.activity

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.Composable
import java.awt.GraphicsEnvironment
import javax.swing.JFileChooser

open class ComponentActivity : Activity() {
    /** What setContent gave, ready to be shown. */
    var content: (@Composable () -> Unit)? = null

    /** Stands for the system's permission dialog: whether the person allows it. Nobody does unless the host says so. */
    var permissionDialog: (String) -> Boolean = { false }

    /** Stands for the system's file picker: the files the person chooses, none without a display. */
    open fun pickFiles(): List<Uri> {
        if (GraphicsEnvironment.isHeadless()) return emptyList()
        val chooser = JFileChooser().apply { isMultiSelectionEnabled = true }
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return emptyList()
        return chooser.selectedFiles.map { PickedFilesProvider.uriOf(it) }
    }
}
