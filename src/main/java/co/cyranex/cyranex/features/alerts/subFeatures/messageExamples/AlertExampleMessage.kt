/*
 * Base type for example alert messages: markup text plus a title resource.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import co.cyranex.core.common.WebMarkup

sealed class AlertExampleMessage(
    val text: WebMarkup
) {
    abstract val exampleMessageTitleResource: Int
}
