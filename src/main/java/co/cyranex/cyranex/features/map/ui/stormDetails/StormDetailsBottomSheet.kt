/*
 * A custom ConstraintLayout that works as a Material bottom sheet, showing one storm's trajectory
 * in a ViewPager2 with one page per point. showWithData stores the storm, installs a fresh
 * adapter, clamps and applies the point index, then expands on a later message. Page swipes update
 * currentPointIndex and resize the pager to the page's measured height, blending between
 * neighbouring pages while scrolling. A callback registered on the first showWithData reacts only
 * to hidden-versus-visible changes: it clears the storm on hiding and reports onShow or onDismiss
 * to the listener.
 */
package co.cyranex.cyranex.features.map.ui.stormDetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.databinding.ViewStormDetailsSheetBinding
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.stormId
import co.cyranex.cyranex.services.analytics.Tracked.shareStatus
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.shareUtil.OnStormSharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.measuredAndGetViewHeight
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StormDetailsBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    /**
     * Inflates the layout and attaches it directly to this view, so the sheet's widgets are its
     * own children.
     */
    private val viewBinding: ViewStormDetailsSheetBinding = inflater.let {
        ViewStormDetailsSheetBinding.inflate(it, this, true)
    }

    /**
     * Created once as a field, so init registers the same instance on the pager.
     */
    private val onPageChangedListener: ViewPager2.OnPageChangeCallback = createOnPageChangedListener()

    /**
     * Resolved on every read through BottomSheetBehavior.from, which needs this view's layout
     * params to carry a BottomSheetBehavior.
     */
    private val behavior: BottomSheetBehavior<View>
        get() = getBottomSheetBehavior()

    var listener: IStormDetailsListener? = null

    /**
     * Set by showWithData and cleared by doOnDismiss; sharing and page reporting do nothing while
     * it is null.
     */
    private var selectedStorm: Storm? = null

    /**
     * Non-null once the internal callback is registered, which keeps it from being added twice.
     */
    private var expandCollapseStateCallback: BottomSheetBehavior.BottomSheetCallback? = null


    val selectedStormId get() = selectedStorm?.id
    /**
     * Clamped in updateCurrentPointIndex, set on page selection and reset to 0 when the sheet
     * hides.
     */
    var currentPointIndex = 0
        private set


    //<editor-fold desc="lifecycle">

    init {
        setupViewPager()
        setupShare()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setBottomSheetBehavior()
    }

    //</editor-fold>

    //<editor-fold desc="Override">

    override fun isShown(): Boolean {
        // A sheet moved to STATE_HIDDEN counts as not shown even while the view itself is visible.
        return super.isShown && behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Size changes while hidden are not reported.
        if (isShown)
            listener?.onHeightChanged(h)
    }

    //</editor-fold>

    //<editor-fold desc="setup">

    private fun setupViewPager() {
        viewBinding.stormDetailsSheetViewViewPager.registerOnPageChangeCallback(
            onPageChangedListener
        )
    }

    private fun setupShare() {
        viewBinding.stormDetailsSheetViewShare.setOnClickListener {
            // A failure while starting the share is only logged, so a click does not crash the
            // view.
            try {
                // Nothing happens without a selected storm or with a null share URL.
                selectedStorm?.let { storm ->
                    storm.shareStormUrl?.let {
                        ShareUtil.shareText(
                            it,
                            context,
                            OnStormSharedListener::class.java,
                            OnStormSharedListener.createExtraData(storm.id)
                        )
                        // Both analytics events fire after the share is started, the second tagged
                        // "Start" with the storm id.
                        Tracked.Storms.Events.StormModalShareClicked().track()
                        Tracked.Storms.Events.StormShared().shareStatus("Start").stormId(storm.id).track()
                    }
                }

            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "StormDetailsBottomSheet",
                    "Error while trying to share storm url - $e"
                )
            }
        }
    }

    private fun setupBottomSheetInnerListenerIfNeeded() {

        if (expandCollapseStateCallback != null) {
            return
        }

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            // Captured when the callback is created at the first showWithData, so the first
            // comparison is against the state at that moment.
            private var lastIsShownState = isShown
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                val currentIsShownState = isShown

                //nothing changed about the state (we only care about show/hide)
                if (currentIsShownState == lastIsShownState) {
                    return
                }
                lastIsShownState = currentIsShownState

                // The storm is cleared synchronously, before the posted listener call runs, so
                // onDismiss already sees a null selectedStormId.
                if (!currentIsShownState) {
                    doOnDismiss()
                }

                //listener invoking, posted to the view's message queue
                post {
                    when (currentIsShownState) {
                        true -> listener?.onShow()
                        else -> listener?.onDismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Slide offsets are forwarded on every slide, with no shown check.
                listener?.onSlide(slideOffset)
            }
        }

        addBottomSheetCallback(callback)
        expandCollapseStateCallback = callback
    }

    private fun setBottomSheetBehavior() {
        // Edit mode, such as a layout preview, skips this so the sheet stays visible there.
        if (!isInEditMode)
            hide()

        // Inside this block dismiss() and show() resolve to this view's members: the behavior is
        // set hidden, then the view is made visible again, so later expansion only changes the
        // behavior state.
        behavior.apply {
            if (!isInEditMode) {
                dismiss()
                show()
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="public">

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        // Lets outside code add its own callbacks to the same behavior.
        behavior.addBottomSheetCallback(callback)
    }

    fun showWithData(storm: Storm, index: Int) {

        setupBottomSheetInnerListenerIfNeeded()

            // The share button is visible only when the storm has a non-blank share URL.
            viewBinding.stormDetailsSheetViewShare.showOrHideByCondition(!storm.shareStormUrl.isNullOrBlank())


        selectedStorm = storm
        // A new adapter on each call, so the pages always come from the given storm's trajectory.
        StormPointDetailsAdapter().apply {
            setStormPoints(storm.trajectory)
            viewBinding.stormDetailsSheetViewViewPager.adapter = this
        }


        // Must follow setting selectedStorm, because clamping reads the new trajectory.
        updateCurrentPointIndex(index)


        viewBinding.apply {
            stormDetailsSheetViewTitle.text = storm.name
            stormDetailsSheetViewViewPager.apply {
                offscreenPageLimit = computeOffscreenPageLimit()
            }

            // Pages may not be laid out yet, in which case this changes nothing; expand repeats
            // the measurement later.
            remeasureViewPagerAndApplyHeightByChild(currentPointIndex)
        }

        expand()
    }

    fun updateCurrentPointIndex(index: Int, smoothScroll: Boolean  = false) {
        // With a null or empty trajectory, the index and the pager are left unchanged.
        if (selectedStorm == null || selectedStorm!!.trajectory.isNullOrEmpty())
            return


        // With 5 points, index 9 becomes 4 and index -2 becomes 0.
        currentPointIndex = index.coerceIn(
            0, selectedStorm?.trajectory?.lastIndex?:0
        )
        viewBinding.stormDetailsSheetViewViewPager.setCurrentItem(currentPointIndex, smoothScroll)
    }

    fun dismiss() {
        behavior.apply {
            // These settings let the sheet go straight to STATE_HIDDEN with no collapsed peek, and
            // they stay set after it expands again.
            isHideable = true
            skipCollapsed = true
            peekHeight = 0
            state = BottomSheetBehavior.STATE_HIDDEN
        }

    }

    //</editor-fold>

    //<editor-fold desc="private">

    private fun computeOffscreenPageLimit(): Int {
        return selectedStorm?.trajectory?.size?.let {
            // Keeps neighbouring pages attached so their heights can be measured: 6 points give a
            // limit of 5, while 0 or 1 point gives the default.
            if (it <= 1) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else it - 1
        } ?: ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

    }

    private fun doOnDismiss() {
        selectedStorm = null
        currentPointIndex = 0
    }

    private fun getBottomSheetBehavior() =
        BottomSheetBehavior.from<View>(this)


    private fun expand() {
        // Posted so the pager can lay out its new pages before measuring; only then is the sheet
        // expanded.
        post {
            remeasureViewPagerAndApplyHeightByChild(
                currentPointIndex
            )
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun createOnPageChangedListener(): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //only invoking any callback if this bottomSheet is shown
                if (!isShown) {
                    return
                }
                // While hidden, selections are not recorded here, but updateCurrentPointIndex has
                // already set the index itself.
                currentPointIndex = position
                selectedStorm?.let {
                    listener?.onPageChanged(it.id, position)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (!isShown) return
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // The height follows the swipe: at offset 0.25, moving from a 400px page to a
                // 600px page gives 400 + 200 × 0.25 = 450.
                remeasureViewPagerAndApplyHeightByChild(
                    position,
                    positionOffset
                )
            }
        }
    }


    /**
     * sets the viewpager height to the measured height of the page at [position],
     * interpolated towards the next page by [positionOffset]
     */
    private fun remeasureViewPagerAndApplyHeightByChild(position: Int, positionOffset: Float = 0f) {
        getViewPagerLayoutManager()?.let {
            // If the page at position is not attached, nothing changes; without a next page, the
            // current page's height is used as is.
            it.findViewByPosition(position)?.let { currentView ->
                val nextView = it.findViewByPosition(position + 1)

                var newHeight = currentView.measuredAndGetViewHeight()

                nextView?.apply {
                    newHeight += ((measuredAndGetViewHeight() - newHeight) * positionOffset).toInt()
                }

                viewBinding.stormDetailsSheetViewViewPager.run {
                    if (height != newHeight) {
                        // Assigning layoutParams again makes the pager request a new layout with
                        // the new height.
                        layoutParams = layoutParams.also {
                            it.height = newHeight
                        }
                        invalidate()
                    }
                }
            }
        }

    }

    private fun getViewPagerLayoutManager(): LinearLayoutManager? {
        // ViewPager2's first child is its internal RecyclerView; null is returned if that child or
        // its layout manager has a different type.
        val recyclerView =
            viewBinding.stormDetailsSheetViewViewPager.getChildAt(0)
                    as? RecyclerView ?: return null

        return recyclerView.layoutManager as? LinearLayoutManager?
    }

    //</editor-fold>

    //<editor-fold desc="Listeners">

    interface IStormDetailsListener {
        /**
         * Called with the sheet's full height, only while it is shown.
         */
        fun onHeightChanged(newHeightPx: Int)
        fun onDismiss()
        fun onShow()
        fun onSlide(slideOffset: Float)
        fun onPageChanged(stormId: String, position: Int)
    }

    //</editor-fold>
}
