/*
 * Matches /marker/add with a type query parameter. Because the matcher is immediate,
 * ActionInvoker.invokeNowOnlyIfImmediate runs its action on the spot. The action parses the marker
 * and adds it for the user.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.user.data.UserMarker
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

internal class MarkUserActionMatcher(
    private val userUseCase: IUserUseCase
) : CyraNexActionMatcher() {
    override val isImmediate = true

    override fun matchCyraNexScheme(
        scheme: URI,
        fragment: Fragment?
    ): (() -> Unit)? {
        if (scheme.path != "/marker/add") return null

        val markerRaw = scheme.parameters["type"] ?: return null

        return {
            // The raw type is parsed only when the action runs, and an unrecognised value is
            // dropped without any effect.
            val marker = UserMarker.tryGetFromRawString(markerRaw)
            if (marker != null) {
                userUseCase.addUserMarker(userMarker = marker)
            }
        }
    }
}
