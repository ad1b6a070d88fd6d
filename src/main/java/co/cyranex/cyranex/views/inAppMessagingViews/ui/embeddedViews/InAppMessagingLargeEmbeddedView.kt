/*
 * A constraint layout that shows a large in-app message card with an image, a title, a subtitle
 * and an action. It starts hidden except in the layout editor. setData binds a message and wires
 * the close and action taps. reveal then shows the view after a delay posted to its message queue.
 * Both taps tell the listener first and then hide the view. setDataAndReveal runs these two steps
 * in that order.
 */
package co.cyranex.cyranex.views.inAppMessagingViews.ui.embeddedViews

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.databinding.ViewInAppMessagingLargeEmbeddedBinding
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.ui.InAppMessagingMedia
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class InAppMessagingLargeEmbeddedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IInAppMessagingEmbeddedView {

    /**
     * Inflated with attachToParent set to true, so the binding's views become children of this
     * layout.
     */
    private val viewBinding = ViewInAppMessagingLargeEmbeddedBinding.inflate(inflater, this, true)

    var listener: IinAppMessagingLargeEmbeddedListener? = null

    /**
     * Hidden at construction so it appears only through reveal. Edit mode skips this, so the
     * layout preview still shows the content.
     */
    init {
        if (!isInEditMode) {
            hide()
        }
    }

    override fun setData(inAppMessage: InAppMessage) {
        setMedia(inAppMessage)
        viewBinding.inAppMessagingLargeEmbeddedViewTitle.text = inAppMessage.title
        // Only the subtitle goes through setHideableText; the title and action text are set
        // directly.
        viewBinding.inAppMessagingLargeEmbeddedViewSubtitle.setHideableText(inAppMessage.subtitle)
        viewBinding.inAppMessagingLargeEmbeddedViewActionTitle.text = inAppMessage.actionTitle
        // Each setData call replaces both click listeners, so the callbacks always receive the
        // most recently bound message.
        viewBinding.inAppMessagingLargeEmbeddedViewClose.setOnClickListener {
            listener?.onCloseClick(inAppMessage)
            dismiss()

        }
        viewBinding.inAppMessagingLargeEmbeddedViewActionTitle.setOnClickListener {
            listener?.onActionClick(inAppMessage)
            dismiss()
        }
    }

    override fun reveal(revealDelay: Long) {
        // Even with a delay of 0, the reveal runs on a later pass of the view's message queue, not
        // during this call.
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
     * Receives the bound message when close or the action is tapped, just before the view hides.
     */
    interface IinAppMessagingLargeEmbeddedListener {
        fun onCloseClick(inAppMessage: InAppMessage)
        fun onActionClick(inAppMessage: InAppMessage)
    }

    private fun setMedia(inAppMessage: InAppMessage) {
        // Passes the message's media URL and type, the image view, the context and this view to
        // InAppMessagingMedia for loading.
        InAppMessagingMedia.load(
                inAppMessage.mediaUrl,
                inAppMessage.mediaType,
                viewBinding.inAppMessagingLargeEmbeddedViewImage,
                context,
                this
        )
    }
}
