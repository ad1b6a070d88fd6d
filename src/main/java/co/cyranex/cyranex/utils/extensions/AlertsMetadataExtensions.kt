/*
 * Builds the example messages shown for an alert metadata preview, for both the standard and the
 * custom preview types. Each function checks the preview's optional push and alert-center parts
 * and adds one example for each part that is present, so the list has zero, one or two entries.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertCenterAlertExampleMessage
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessage
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.PushAlertExampleMessage
import co.cyranex.cyranex.services.alertsSettings.data.AlertMetadataTypePreview
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertMetadataTypePreview

fun AlertMetadataTypePreview.toAlertExampleMessages(): List<AlertExampleMessage> {
    val examples = mutableListOf<AlertExampleMessage>()
    push?.also { push ->
        examples.add(
            PushAlertExampleMessage(push)
        )
    }
    // This runs after the push check, so when both parts exist the push example comes first; the
    // alert-center example also gets the preview's icon.
    alertCenter?.also { alertCenter ->
        examples.add(
            AlertCenterAlertExampleMessage(alertCenter, icon)
        )
    }
    return examples
}

fun CustomAlertMetadataTypePreview.toAlertExampleMessages(): List<AlertExampleMessage> {
    val examples = mutableListOf<AlertExampleMessage>()
    push?.also { push ->
        examples.add(
            PushAlertExampleMessage(push)
        )
    }
    alertCenter?.also { alertCenter ->
        examples.add(
            AlertCenterAlertExampleMessage(alertCenter, icon)
        )
    }
    return examples
}
