/* Padding on every side, in dp. */
@file:JvmName("b_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun g(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
