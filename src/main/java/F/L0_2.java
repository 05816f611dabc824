/* Material 3 Button, Card and IconButton under the names the compiled bodies call. */
package F;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class L0_2 {
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues padding, MutableInteractionSource source, Function3 content, I.p_2 composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, padding, source, content, composer.c, changed, defaults);
    }

    public static void c(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border, Function3 content, I.p_2 composer, int changed, int defaults) {
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer.c, changed, defaults);
    }

    // This copy always takes the defaults of modifier, enabled, colors and interaction source;
    // the values passed for them are placeholders.
    public static void d(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource source, Function2 content, I.p_2 composer, int changed) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, source, null, content, composer.c, changed, 0b111110);
    }
}
