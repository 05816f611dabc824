/* Asks the person for a runtime permission; the activity supplies it. */
package permissions

fun interface PermissionRequester {
    fun request(permission: String)
}
