/* Bold font weight. */
package G0;

import androidx.compose.ui.text.font.FontWeight;

public final class k_2 {
    public static final FontWeight h = FontWeight.Companion.getBold();
}
