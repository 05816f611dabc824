/* Fixed contents of the compiled bodies: the invite-code field's label, the join button's caption and the top bar's settings action. */
package app.connect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.sp

object Defaults {
    private val label: @Composable () -> Unit = { Text("رمز الدعوة") }
    private val button: @Composable RowScope.() -> Unit = { Text("انضمام") }
    private val icon: @Composable () -> Unit = { Text("الإعدادات", fontSize = 10.sp, maxLines = 1) }

    @JvmField val inviteCodeLabel = composableLambdaInstance(1, true, label)

    @JvmField val inviteButtonContent = button

    @JvmField val topBarIcon = composableLambdaInstance(3, true, icon)
}
