/*
 * Sends analytics events for the stages of an in-app message: revealed, expanded, dismissed and
 * action executed, each built from the message's id, analytics id and type name and then tracked.
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import co.cyranex.cyranex.services.analytics.Tracked

object InAppMessagingAnalytics {

    fun reportInAppMessageRevealed(inAppMessage: InAppMessage) {
        // with(Tracked) makes Tracked the receiver for the builder chain below.
        with(Tracked) {
            Tracked.IAM.Events.Revealed()
                .messageId(inAppMessage.id)
                .analyticsId(inAppMessage.analyticsId)
                .messageType(inAppMessage.type.analyticsName)
                .track()
        }
    }

    fun reportInAppMessageExpanded(inAppMessage: InAppMessage) {
        with(Tracked) {
            Tracked.IAM.Events.Expanded()
                .messageId(inAppMessage.id)
                .analyticsId(inAppMessage.analyticsId)
                .messageType(inAppMessage.type.analyticsName)
                .track()
        }
    }

    /**
     * isCollapsed defaults to null so callers without a collapsed state can leave it out; it is
     * passed to collapsed() unchanged.
     */
    fun reportInAppMessageDismissed(inAppMessage: InAppMessage, isCollapsed: Boolean? = null) {
        with(Tracked) {
            Tracked.IAM.Events.Dismissed()
                .messageId(inAppMessage.id)
                .analyticsId(inAppMessage.analyticsId)
                .messageType(inAppMessage.type.analyticsName)
                .collapsed(isCollapsed)
                .track()
        }
    }

    /**
     * This event carries the same three fields as the reveal event; no collapsed value is sent.
     */
    fun reportInAppMessageActionExecuted(inAppMessage: InAppMessage) {
        with(Tracked) {
            Tracked.IAM.Events.ActionExecuted()
                .messageId(inAppMessage.id)
                .analyticsId(inAppMessage.analyticsId)
                .messageType(inAppMessage.type.analyticsName)
                .track()
        }
    }
}
