/*
 * Example message shown under the push notification title, carrying only markup text.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import co.cyranex.cyranex.R
import co.cyranex.core.common.WebMarkup

class PushAlertExampleMessage(text: WebMarkup) : AlertExampleMessage(text) {
    override val exampleMessageTitleResource: Int
        get() = R.string.alertcenter_examplepushnotification
}
