/*
 * Matches /weatherxReport/open and returns an action that reports the creator to the use case,
 * then opens the report screen. All query parsing happens at match time, so a scheme missing
 * required values counts as no match.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.weatherXReport.ui.WeatherXReportFragment
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.extensions.urlDecode
import java.net.URI

class OpenWeatherXReportActionMatcher(
    private val weatherXUseCase: IWeatherXUseCase
) : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/weatherxReport/open") return null

        val queryParams = scheme.parameters

        // url, reportId and creatorId are required. A missing value, or a url that fails to
        // decode, leaves the scheme unmatched. source falls back to UNKNOWN_SOURCE and shareUrl
        // may be null.
        val videoUrl = (queryParams["url"] ?: return null).urlDecode() ?: return null
        val reportId = queryParams["reportId"] ?: return null
        val creatorId = queryParams["creatorId"] ?: return null
        val reportSource = queryParams["source"] ?: "UNKNOWN_SOURCE"
        val shareUrl = queryParams["shareUrl"]?.urlDecode()

        val matcher = this
        return {
            matcher.weatherXUseCase.reportAppInstalledDueToWeatherXIfNeeded(creatorId)
            WeatherXReportFragment.open(fragment, videoUrl, reportId, creatorId, "", reportSource, shareUrl)
        }
    }
}
