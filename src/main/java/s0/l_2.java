/* The companion of Compose UI's layout nodes. */
package s0;

import androidx.compose.ui.node.ComposeUiNode;

public final class l_2 {
    public static final ComposeUiNode.Companion c = ComposeUiNode.Companion;
}
