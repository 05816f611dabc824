/* Stand-in for Compose for Android's LocalContext: the activity that hosts the composition. */
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("no Context: content not set by an activity") }
