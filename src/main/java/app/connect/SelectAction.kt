/* Click action that hands its text (an action name or a theme key) to the callback. */
package app.connect

class SelectAction(private val kind: Int, private val text: String, private val callback: (String) -> Unit) : () -> Unit {
    override fun invoke() = callback(text)
}
