/*
 * A constraint layout that shows a compact in-app message with an icon, a title and an action,
 * with no subtitle. It is hidden from construction unless in the layout editor. setData fills the
 * views and sets the close and action handlers. reveal shows the view after a posted delay. Each
 * handler reports to the listener and then hides the view. setDataAndReveal binds and then
 * reveals.
 */
package co.cyranex.cyranex.views.inAppMessagingViews.ui.embeddedViews

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewInAppMessagingSmallEmbeddedBinding
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.ui.InAppMessagingMedia
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class InAppMessagingSmallEmbeddedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IInAppMessagingEmbeddedView {

    /**
     * Inflated straight into this layout, so its views are this view's children.
     */
    private val viewBinding = ViewInAppMessagingSmallEmbeddedBinding.inflate(inflater, this, true)

    var listener: IInAppMessagingSmallEmbeddedListener? = null

    /**
     * Hidden until reveal is called. The check on isInEditMode keeps it visible in the layout
     * preview.
     */
    init {
        if (!isInEditMode) {
            hide()
        }
    }

    override fun setData(inAppMessage: InAppMessage) {
        setMedia(inAppMessage)
        viewBinding.inAppMessagingSmallEmbeddedViewTitle.text = inAppMessage.title
        viewBinding.inAppMessagingSmallEmbeddedViewActionTitle.text = inAppMessage.actionTitle
        // The close and action handlers are reset on every bind and capture the message passed in,
        // so taps report the last bound message.
        viewBinding.inAppMessagingSmallEmbeddedViewClose.setOnClickListener {
            listener?.onCloseClick(inAppMessage)
            dismiss()

        }
        viewBinding.inAppMessagingSmallEmbeddedViewActionTitle.setOnClickListener {
            listener?.onActionClick(inAppMessage)
            dismiss()
        }
    }

    override fun reveal(revealDelay: Long) {
        // The delay is in milliseconds. The reveal always runs later on the UI thread, even when
        // the delay is 0.
        postDelayed({
            preformReveal()
        }, revealDelay)
    }

    private fun preformReveal() {
        show()
    }

    override fun dismiss() {
        hide()
    }

    override fun setDataAndReveal(inAppMessage: InAppMessage, revealDelay: Long) {
        setData(inAppMessage)
        reveal(revealDelay)
    }

    /**
     * Gets the message on a close or action tap, just before the view is hidden.
     */
    interface IInAppMessagingSmallEmbeddedListener {
        fun onCloseClick(inAppMessage: InAppMessage)
        fun onActionClick(inAppMessage: InAppMessage)
    }

    private fun setMedia(inAppMessage: InAppMessage) {
        // Loads the message's media into the icon view through InAppMessagingMedia, passing this
        // view along with the URL, type and context.
        InAppMessagingMedia.load(
                inAppMessage.mediaUrl,
                inAppMessage.mediaType,
                viewBinding.inAppMessagingSmallEmbeddedViewIcon,
                context,
                this
        )
    }
}
