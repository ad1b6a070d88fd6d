/*
 * Maps example messages to RecyclerView view types and back, using each constant's ordinal as the
 * integer type.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

enum class AlertExampleMessageViewType
{
    Push,
    AlertCenter;

    companion object
    {
        // Throws for any integer that is not a valid ordinal.
        fun fromInt(ordinalValue: Int) = values()[ordinalValue]

        fun fromAlertExampleMessage(alertExampleMessage: AlertExampleMessage) = when (alertExampleMessage)
        {
            is PushAlertExampleMessage -> Push
            is AlertCenterAlertExampleMessage -> AlertCenter
        }
    }
}
