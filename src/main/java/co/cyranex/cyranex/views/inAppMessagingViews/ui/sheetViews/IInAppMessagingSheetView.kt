/*
 * Declares what a sheet view for an InAppMessage must offer: set its data, peek it after an
 * optional delay, or dismiss it.
 */
package co.cyranex.cyranex.views.inAppMessagingViews.ui.sheetViews

import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage

interface IInAppMessagingSheetView {
    fun setData(inAppMessage: InAppMessage)
    fun peek(peekDelay: Long = 0)
    fun setDataAndPeek(inAppMessage: InAppMessage, peekDelay: Long = 0)
    fun dismiss()
}
