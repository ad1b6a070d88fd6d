/*
 * Contract for embedded in-app message views: bind a message, show it after an optional delay in
 * milliseconds, or hide it.
 */
package co.cyranex.cyranex.views.inAppMessagingViews.ui.embeddedViews

import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage

interface IInAppMessagingEmbeddedView {
    fun setData(inAppMessage: InAppMessage)
    fun reveal(revealDelay: Long = 0)
    fun dismiss()
    fun setDataAndReveal(inAppMessage: InAppMessage, revealDelay: Long = 0)
}
