/*
 * Material 3 Text under the name the compiled bodies call. Colours and text units arrive packed
 * in longs; the other styling parameters of the real Text keep its defaults here.
 */
@file:JvmName("K2Text")

package F

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

@Suppress("UNUSED_PARAMETER")
@Composable
fun b(
    text: String,
    modifier: Modifier? = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: Function1<*, *>? = null,
    style: TextStyle? = null,
) {
    Text(
        text,
        modifier ?: Modifier,
        color = Color(color.toULong()),
        fontSize = unpack(fontSize),
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        style = style ?: TextStyle.Default,
    )
}

// A packed text unit keeps its type in bits 32 and up and its value as float bits below.
private fun unpack(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
    2L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
    else -> TextUnit.Unspecified
}
