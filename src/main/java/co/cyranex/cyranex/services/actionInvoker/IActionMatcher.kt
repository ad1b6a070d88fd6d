package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import java.net.URI

interface IActionMatcher {
    // region Variables
    /**
     * Should the action be invoked instantly or async
     */
    val isImmediate : Boolean
    // endregion

    // region Functions
    fun match(scheme: URI, fragment: Fragment?) : (() -> Unit)?
    // endregion
}
