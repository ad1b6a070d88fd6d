/*
 * Handles the chooser callback for a shared report: createExtraData packs report, creator and
 * request ids into the callback intent, and onReceive reads them back and hands them, with the
 * chosen app's label, to ActionInvoker as a successful-share scheme.
 */
package co.cyranex.cyranex.utils.shareUtil

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.ShareReportActionMatcher

/**
 * These keys must match between createExtraData and onReceive; any missing extra is read as an
 * empty string.
 */
private const val REPORT_ID_KEY = "reportId"
private const val CREATOR_ID_KEY = "creatorId"
private const val REQUEST_UUID_KEY = "requestUUID"

class OnWeatherXReportSharedListener : OnSharedListener() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val reportId = intent?.getStringExtra(REPORT_ID_KEY).orEmpty()
        val creatorId = intent?.getStringExtra(CREATOR_ID_KEY).orEmpty()
        val requestUuid = intent?.getStringExtra(REQUEST_UUID_KEY).orEmpty()
        val appName = getAppNameFromComponentName(context, chosenComponent)


        // The scheme is built even when some ids are empty, so ActionInvoker receives it whatever
        // the intent carried.
        ActionInvoker.invokeNowOnlyIfImmediate(
            ShareReportActionMatcher.createSchemeForSuccessfulShareReport(
                reportId,
                creatorId,
                appName,
                requestUuid
            )
        )
    }

    companion object {
        fun createExtraData(reportId: String, creatorId: String, requestId: String) = bundleOf(
            REPORT_ID_KEY to reportId,
            CREATOR_ID_KEY to creatorId,
            REQUEST_UUID_KEY to requestId
        )
    }
}
