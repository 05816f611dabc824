/* A coroutine scope handed to the compiled bodies; it launches in the scope it wraps. */
package k2

import kotlinx.coroutines.CoroutineScope

class c_2(scope: CoroutineScope) : CoroutineScope by scope
