/*
 * Example message shown under the alert center title, with an optional icon next to its markup
 * text.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import co.cyranex.cyranex.R
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia

class AlertCenterAlertExampleMessage(
    text: WebMarkup,
    val icon: WebMedia?,
) : AlertExampleMessage(text) {
    override val exampleMessageTitleResource: Int
        get() = R.string.alertcenter_examplealertscenter
}
