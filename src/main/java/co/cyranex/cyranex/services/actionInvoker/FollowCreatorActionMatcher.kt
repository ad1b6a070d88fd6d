/*
 * Matches /followCreator schemes and returns an action that follows a creator, tracks the click,
 * reports an app install for that creator if needed and confirms with a snackbar that names the
 * creator. The companion's createSchemeWithData produces schemes of this form on the InApp domain.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.cyranex.views.extensions.SnackbarUtils
import co.cyranex.core.extensions.urlDecode
import com.google.android.material.snackbar.Snackbar
import java.net.URI

internal class FollowCreatorActionMatcher(
    private val weatherXUseCase: IWeatherXUseCase
) : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(
        scheme: URI,
        fragment: Fragment
    ): (() -> Unit)? {
        if (scheme.path != "/followCreator") return null

        val params = scheme.parameters
        val creatorId = params["id"] ?: return null
        // Both id and name are required. The name is URL-decoded for display, while source falls
        // back to UNKNOWN_SOURCE when absent.
        val creatorName = params["name"].urlDecode() ?: return null
        val source = params["source"] ?: "UNKNOWN_SOURCE"

        return {
            weatherXUseCase.followCreator(creatorId)
            // The event carries the source value as received, so links without a source are
            // tracked as UNKNOWN_SOURCE.
            with(Tracked) { Tracked.WeatherX.Events.FollowClicked().source(source).creatorID(creatorId) }.track()
            weatherXUseCase.reportAppInstalledDueToWeatherXIfNeeded(creatorId)
            // The message is anchored to fragment.view as it is when the action runs, not when the
            // scheme was matched.
            SnackbarUtils.showSnackbar(
                fragment.view,
                fragment.getString(R.string.weatherx_following_creator_format, creatorName),
                Snackbar.LENGTH_LONG,
                "FollowCreatorActionMatcher",
                0,
                R.color.weatherXTextSecondaryColor,
                R.color.weatherXBackgroundColor,
            )
        }
    }

    companion object {
        /**
         * Builds an in-app scheme carrying id, name and source. These are the query parameters
         * that matchContextualCyraNexScheme reads back.
         */
        fun createSchemeWithData(creatorId: String, creatorName: String, source: String) =
            createPrefixWith(
                MatcherDomain.InApp
            ) + "/followCreator" +
                    createSchemeParameters(listOf("id" to creatorId, "name" to creatorName, "source" to source))
    }
}
