/* The runtime's changed-flag update and node property setter, under the names the bodies call. */
@file:JvmName("d_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package I

import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags

fun R(flags: Int): Int = updateChangedFlags(flags)

fun <T, V> O(composer: p_2, setter: T.(V) -> Unit, value: V) = Updater<T>(composer.c).set(value, setter)
