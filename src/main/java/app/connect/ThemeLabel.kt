/* The label of a theme option. */
package app.connect

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Unlike the row bodies, this body has no receiver: it takes only a composer and changed flags.
 * kind does not change what is drawn.
 */
class ThemeLabel(private val label: String, private val kind: Int) : Function2<Any?, Any?, Unit> {
    private val body: @Composable () -> Unit = { Text(label) }

    /**
     * The casts throw ClassCastException if the caller passes anything other than a Composer and
     * an Int.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        (body as ComposableLambda).invoke(composer as Composer, changed as Int)
    }
}
