/*
 * Collects the source's items into a list and publishes a fresh snapshot after each one, so
 * observers see the load grow item by item.
 */
package app.tasks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ListLoadJob(private val source: ListSource, private val progress: MutableState<List<Any?>>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val files = mutableListOf<Any?>()
        source.items().collect { item ->
            files.add(item)
            progress.value = files.toList()
        }
    }
}
