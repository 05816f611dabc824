/* Where ListLoadJob takes its items from, one at a time. */
package app.tasks

import kotlinx.coroutines.flow.Flow

fun interface ListSource {
    fun items(): Flow<Any?>
}
