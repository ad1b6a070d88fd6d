/*
 * Matches "/unfollowCreator" links and returns a deferred action that asks the user to confirm an
 * unfollow in a bottom sheet. On confirmation, the listener unfollows through the use case,
 * records an analytics event with the link's source, and shows a snackbar naming the creator. The
 * companion builds link strings with the same path and parameter keys that the matcher reads, so
 * the two must change together.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.services.weatherX.ui.UnfollowCreatorConfirmationSheet
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.cyranex.views.extensions.SnackbarUtils
import co.cyranex.core.extensions.urlDecode
import java.net.URI

class UnfollowCreatorActionMatcher(
    private val weatherXUseCase: IWeatherXUseCase,
) : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/unfollowCreator") return null

        val parameters = scheme.parameters
        // The id is used as given, while the name is URL-decoded. A missing source does not fail
        // the match and falls back to "UNKNOWN_SOURCE".
        val creatorId = parameters["id"] ?: return null
        val creatorName = parameters["name"].urlDecode() ?: return null
        val source = parameters["source"] ?: "UNKNOWN_SOURCE"

        return { showConfirmation(fragment, creatorId, creatorName, source) }
    }

    private fun showConfirmation(
        fragment: Fragment,
        creatorId: String,
        creatorName: String,
        source: String
    ) {
        // Without a fragment manager, no sheet is shown and nothing is unfollowed.
        fragment.fragmentManager?.let {
            UnfollowCreatorConfirmationSheet(creatorName).apply {
                // The listener is attached before show, so the sheet can report the user's choice.
                listener = createConfirmationListener(fragment, creatorId, creatorName, source)
            }.show(it)
        }
    }

    private fun createConfirmationListener(
        fragment: Fragment,
        creatorId: String,
        creatorName: String,
        source: String
    ): IConfirmationBottomSheetListener {
        return object : IConfirmationBottomSheetListener {
            override fun onPositive() {
                // Everything here runs only when the user confirms. The snackbar follows right
                // after the call returns.
                weatherXUseCase.unfollowCreator(creatorId)

                with(Tracked) {
                    Tracked.WeatherX.Events.UnfollowClicked()
                        .source(source)
                        .creatorID(creatorId)
                        .track()
                }

                // The decoded creator name is put into the formatted message.
                SnackbarUtils.showSnackbar(
                    fragment.view,
                    fragment.getString(R.string.weatherx_unfollowing_creator_format, creatorName),
                    0,
                    "UnfollowCreatorActionMatcher",
                    0,
                    R.color.weatherXTextSecondaryColor,
                    R.color.weatherXBackgroundColor
                )
            }

            /**
             * Dismissing or declining leaves the follow unchanged.
             */
            override fun onNegative() {}
        }
    }

    companion object {
        /**
         * Builds the InApp prefix, then the path, then id, name and source parameters. These are
         * the same keys matchContextualCyraNexScheme reads.
         */
        fun createSchemeWithData(creatorId: String, creatorName: String, source: String): String {
            return "${CyraNexActionMatcher.createPrefixWith(CyraNexActionMatcher.MatcherDomain.InApp)}/unfollowCreator${
                CyraNexActionMatcher.createSchemeParameters(
                    listOf(
                        "id" to creatorId,
                        "name" to creatorName,
                        "source" to source
                    )
                )
            }"
        }
    }
}
