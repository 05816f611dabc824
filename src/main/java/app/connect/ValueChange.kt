/* A text field's change: the new text becomes the state's value. */
package app.connect

import androidx.compose.runtime.MutableState

class ValueChange(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
