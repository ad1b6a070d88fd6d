/*
 * Turns in-app URIs on the /weatherxReport/share path into actions that either start a report
 * share or confirm that one finished. A URI carrying both channel and uuid is a confirmation; any
 * other matching URI starts a share. Starting a share stores a fresh random UUID in the
 * companion's AtomicReference, which all instances share, and sends it along as the share's
 * request id. A confirmation consumes the stored value and goes ahead only when its uuid equals
 * it, so each started share can be confirmed at most once.
 */
package co.cyranex.cyranex.services.actionInvoker

import android.content.Context
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.utils.UUIDUtils
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.cyranex.utils.shareUtil.OnWeatherXReportSharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil
import co.cyranex.core.extensions.urlDecode
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import java.net.URI
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class ShareReportActionMatcher(private val weatherXUseCase: IWeatherXUseCase) : CyraNexActionMatcher() {

    override val isImmediate = true

    override fun matchCyraNexScheme(scheme: URI, fragment: Fragment?): (() -> Unit)? {
        if (scheme.path != "/weatherxReport/share")
            return null

        val parameters = scheme.parameters

        val shareText = parameters["shareText"].urlDecode()
        // Both reportId and creatorId are required in either mode; if one is missing, the URI is
        // not matched and null is returned rather than a no-op action.
        val reportId = parameters["reportId"] ?: return null
        val creatorId = parameters["creatorId"] ?: return null
        val channel = parameters["channel"]
        val context = fragment?.context
        val shareUUID = parameters["uuid"]

        // Example: channel=mail with uuid=abc goes to validation, while channel=mail without a
        // uuid falls back to starting a new share.
        return if (shouldReportSuccessfulShare(channel, shareUUID))
            validateAndReportSuccessfullySharedAction(
                reportId = reportId,
                creatorId = creatorId,
                channel = channel.orEmpty(),
                uuidString = shareUUID
            )
        else
            triggerShareFlowAction(
                shareText = shareText,
                context = context,
                reportId = reportId,
                creatorId = creatorId,
            )
    }

    private fun triggerShareFlowAction(
        shareText: String?,
        context: Context?,
        reportId: String,
        creatorId: String
    ): () -> Unit {
        // Clearing the stored id here means an earlier share can no longer be confirmed once a
        // later share attempt fails to start.
        if (shareText.isNullOrEmpty() || context == null) {
            shareUUID.set(null)
            return {}
        }
        // The UUID is stored when the URI is matched, not when the returned action runs, so it
        // replaces any pending id straight away.
        val uuid = UUID.randomUUID()
        shareUUID.set(uuid)
        return {
            ShareUtil.shareText(
                shareText,
                context,
                OnWeatherXReportSharedListener::class.java,
                OnWeatherXReportSharedListener.createExtraData(reportId = reportId, creatorId = creatorId, requestId = uuid.toString())
            )
            with(Tracked) { Tracked.WeatherX.Events.ReportShared().shareStatus("Start").reportID(reportId) }.track()
        }
    }

    private fun validateAndReportSuccessfullySharedAction(
        reportId: String,
        creatorId: String,
        channel: String,
        uuidString: String?
    ): () -> Unit {
        // getAndSet clears the pending id even when validation fails, so a wrong or repeated uuid
        // also cancels the pending share.
        val uuid = shareUUID.getAndSet(null)
        if (uuid == null || uuidString == null || uuid != UUIDUtils.StringToUUIDOrNull(uuidString)) {
            LoggerFactory.get.warning(tag = "ReportSharedActionMatcher", message = "A bad attempt to report share was made.")
            return {}
        }

        return {
            weatherXUseCase.reportShared(reportId, creatorId, channel)
            with(Tracked) {
                Tracked.WeatherX.Events.ReportShared().target(channel).shareStatus("TargetSelected").reportID(reportId)
            }.track()
        }
    }

    private fun shouldReportSuccessfulShare(channel: String?, shareUUID: String?) =
        channel != null && shareUUID != null

    companion object {

        // Id of the share flow in progress; consumed once the share is reported back
        private val shareUUID = AtomicReference<UUID?>()

        /**
         * Builds the URI that starts a share; it has no channel or uuid, so it always takes the
         * share-flow branch.
         */
        fun createSchemeWithData(shareText: String, reportId: String, creatorId: String) =
            createPrefixWith(MatcherDomain.InApp) + "/weatherxReport/share" + createSchemeParameters(
                listOf(
                    "shareText" to shareText,
                    "reportId" to reportId,
                    "creatorId" to creatorId
                )
            )

        /**
         * Builds the confirmation URI; shareUUID must equal the id stored when the share started,
         * or the report is not sent.
         */
        fun createSchemeForSuccessfulShareReport(
            reportId: String,
            creatorId: String,
            channel: String,
            shareUUID: String
        ) = createPrefixWith(MatcherDomain.InApp) + "/weatherxReport/share" + createSchemeParameters(
            listOf(
                "reportId" to reportId,
                "creatorId" to creatorId,
                "channel" to channel,
                "uuid" to shareUUID
            )
        )
    }
}
