/*
 * Shows an in-app message as a bottom sheet: a collapsed row with icon, title and action title,
 * and an expanded part with title, description and positive and negative buttons. When attached,
 * the view sets up its BottomSheetBehavior, adding the scrim and drag-animation callbacks, taking
 * the peek height from the divider and hiding the sheet. Callers then use setData followed by
 * peek, or setDataAndPeek. peek collapses the sheet after a delay, and tapping the action title
 * expands it. A per-message state callback reports expand and collapse to the listener, and close,
 * positive and negative clicks notify it and dismiss. The single callback field makes sure only
 * the latest message's callback is registered.
 */
package co.cyranex.cyranex.views.inAppMessagingViews.ui.sheetViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import co.cyranex.cyranex.databinding.ViewInAppMessagingBottomSheetBinding
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.ui.InAppMessagingMedia
import co.cyranex.cyranex.utils.bottomSheet.DynamicScrimCallBack
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import kotlin.math.roundToInt

open class InAppMessagingSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    IInAppMessagingSheetView {
    /**
     * Inflated with attachToParent true, so the layout's views become direct children of this
     * sheet during construction.
     */
    protected val viewBinding = ViewInAppMessagingBottomSheetBinding.inflate(
        inflater,
        this,
        true
    )
    /**
     * Every call through it is null-safe, so events are dropped while no listener is set.
     */
    var listener: IInAppMessagingSheetViewListener? = null

    /**
     * Looked up on each access rather than cached; BottomSheetBehavior.from throws unless this
     * view's layout params are CoordinatorLayout params holding a BottomSheetBehavior.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(this)

    private val behavior: BottomSheetBehavior<View>? get() = this.bottomSheetBehavior

    /**
     * Holds the one per-message state callback so it can be unregistered before the next message
     * registers its own; otherwise earlier messages would keep receiving expand and collapse
     * events.
     */
    private var expandCollapseStateCallback: BottomSheetBehavior.BottomSheetCallback? = null

    var isHideable = false
        set(value) {
            field = value
            behavior?.isHideable
        }

    /**
     * Setup runs here rather than in the constructor because the behavior is only reachable once
     * the parent has given the view its layout params.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBottomSheetBehavior()
    }

    /**
     * A sheet in STATE_HIDDEN counts as not shown even while its visibility says otherwise.
     */
    override fun isShown(): Boolean {
        return super.isShown() && behavior?.state != BottomSheetBehavior.STATE_HIDDEN
    }

    //region IInAppMessagingSheetView
    override fun setData(inAppMessage: InAppMessage) {
        setCollapsedMedia(inAppMessage)
        viewBinding.inAppMessagingBottomSheetViewTitle.text = inAppMessage.collapsedTitle
        viewBinding.inAppMessagingBottomSheetViewActionTitle.text =
            inAppMessage.collapsedActionTitle
        setExpandedMedia(inAppMessage)
        viewBinding.inAppMessagingBottomSheetViewExpandedTitle.setHideableText(inAppMessage.title)
        viewBinding.inAppMessagingBottomSheetViewDescription.setHideableText(inAppMessage.subtitle)
        viewBinding.inAppMessagingBottomSheetViewPositive.setHideableText(inAppMessage.actionTitle)
        viewBinding.inAppMessagingBottomSheetViewNegative.setHideableText(inAppMessage.cancelTitle)

        // Listeners are rebound on each setData so every click reports the message most recently
        // set.
        viewBinding.inAppMessagingBottomSheetViewClose.setOnClickListener {
            // isCollapsed is read before dismiss, which moves the behavior towards STATE_HIDDEN,
            // so the listener learns the state the close was pressed in.
            listener?.onCloseClick(inAppMessage, this.isCollapsed)
            dismiss()
        }

        viewBinding.inAppMessagingBottomSheetViewActionTitle.setOnClickListener {
            this.expand()
        }

        viewBinding.inAppMessagingBottomSheetViewPositive.setOnClickListener {
            listener?.onPositiveClick(inAppMessage)
            dismiss()
        }

        viewBinding.inAppMessagingBottomSheetViewNegative.setOnClickListener {
            listener?.onNegativeClick(inAppMessage)
            dismiss()
        }

        // Remove then add keeps exactly one expand/collapse callback, bound to this message.
        this.removeExpandCollapseStateCallback()
        this.addExpandCollapseStateCallback(inAppMessage)
    }

    override fun peek(peekDelay: Long) {
        // peekDelay is in milliseconds, as postDelayed expects.
        this.postDelayed({
            this.preformPeek()
        }, peekDelay)
    }

    override fun setDataAndPeek(inAppMessage: InAppMessage, peekDelay: Long) {
        this.setData(inAppMessage)
        this.peek(peekDelay)
    }

    override fun dismiss() {
        behavior?.apply {
            // The behavior only accepts STATE_HIDDEN while hideable, so this is forced to true
            // first.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        this.removeExpandCollapseStateCallback()
    }
    //endregion

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) =
        behavior?.addBottomSheetCallback(callback)

    fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) =
        behavior?.removeBottomSheetCallback(callback)

    // Without a behavior the sheet counts as collapsed
    private val isCollapsed
        get() = behavior.let { it == null || it.state == BottomSheetBehavior.STATE_COLLAPSED }

    /**
     * Restores the caller's isHideable before collapsing, replacing the true that dismiss set.
     */
    private fun preformPeek() {
        behavior?.apply {
            isHideable = this@InAppMessagingSheetView.isHideable
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun expand() {
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun addExpandCollapseStateCallback(inAppMessage: InAppMessage) {
        val callback = this.createExpandCollapseStateCallback(inAppMessage)
        this.addBottomSheetCallback(callback)
        this.expandCollapseStateCallback = callback
    }

    private fun removeExpandCollapseStateCallback() {
        // The field is cleared first, so a second call finds null and does nothing.
        this.expandCollapseStateCallback?.let {
            this.expandCollapseStateCallback = null
            this.removeBottomSheetCallback(it)
        }
    }


    private fun setCollapsedMedia(inAppMessage: InAppMessage) {
        val url = inAppMessage.collapsedMediaUrl
        val mediaType = inAppMessage.collapsedMediaType
        InAppMessagingMedia.load(
            url,
            mediaType,
            viewBinding.inAppMessagingBottomSheetViewIcon,
            context,
            this
        )
    }


    private fun setExpandedMedia(inAppMessage: InAppMessage) {
    }


    private fun setBottomSheetBehavior() {
        if (!this.isInEditMode) {
            this.hide()
        }
        this.addBottomSheetCallback(DynamicScrimCallBack(this))
        this.addBottomSheetCallback(createDragAnimationCallback())

        this.behavior?.apply {
            // Forces a measure and layout so the divider's y is known before the first real layout
            // pass; the peek height then shows everything above the divider.
            measureLayout()
            peekHeight = viewBinding.inAppMessagingBottomSheetViewDivider.y.roundToInt()

            // The behavior is put in STATE_HIDDEN before the view is shown, so it becomes visible
            // already off-screen and appears only when peek collapses it.
            if (!this@InAppMessagingSheetView.isInEditMode) {
                this@InAppMessagingSheetView.dismiss()
                this@InAppMessagingSheetView.show()
            }
        }
    }

    private fun measureLayout() {
        // UNSPECIFIED with size 0 lets the sheet take its natural width and height.
        this@InAppMessagingSheetView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )

        )
        this@InAppMessagingSheetView.layout(0, 0, measuredWidth, measuredHeight)
    }

    private fun createExpandCollapseStateCallback(inAppMessage: InAppMessage) =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging, settling and hidden states are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        listener?.onExpand(inAppMessage)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        listener?.onCollapse(inAppMessage)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    private fun createDragAnimationCallback() =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset goes from -1 (hidden) through 0 (collapsed) to 1 (expanded), so
                // clamping treats sliding towards hidden like collapsed. For example, at 0.25 the
                // action title's alpha is 0.75, the expanded title and description are at 0.25,
                // and the title moves a quarter of the full offset.
                val bottomSheetPositionNormalized = slideOffset.coerceIn(0f, 1f)
                viewBinding.inAppMessagingBottomSheetViewTitle.translationY =
                    calculateTitleTranslationY() * bottomSheetPositionNormalized
                viewBinding.inAppMessagingBottomSheetViewActionTitle.alpha =
                    1 - bottomSheetPositionNormalized
                viewBinding.inAppMessagingBottomSheetViewExpandedTitle.alpha =
                    bottomSheetPositionNormalized
                viewBinding.inAppMessagingBottomSheetViewDescription.alpha =
                    bottomSheetPositionNormalized
            }

            // Half the icon height minus the title's current distance below the icon; for example,
            // an icon of height 48 at y 16 and a title at y 20 give 24 − 4 = 20 px.
            private fun calculateTitleTranslationY() =
                viewBinding.inAppMessagingBottomSheetViewIcon.height / 2f - (viewBinding.inAppMessagingBottomSheetViewTitle.y - viewBinding.inAppMessagingBottomSheetViewIcon.y)
        }

    /**
     * Receives the sheet's events; the flag in onCloseClick tells whether close was pressed while
     * collapsed.
     */
    interface IInAppMessagingSheetViewListener {
        fun onCollapse(inAppMessage: InAppMessage)
        fun onExpand(inAppMessage: InAppMessage)
        fun onCloseClick(inAppMessage: InAppMessage, isCollapsed: Boolean)
        fun onPositiveClick(inAppMessage: InAppMessage)
        fun onNegativeClick(inAppMessage: InAppMessage)
    }
}
