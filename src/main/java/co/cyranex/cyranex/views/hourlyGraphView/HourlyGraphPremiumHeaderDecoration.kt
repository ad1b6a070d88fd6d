/*
 * An item decoration that draws a separately inflated header layout into the RecyclerView's start
 * padding, shifted so it sits against the first visible child and scrolls with it. Each onDraw
 * pass inflates the binding once if needed, registers a touch listener once, then measures, lays
 * out and draws the header onto the canvas. Setting currentDate rewrites the three hour labels at
 * once if the layout exists; otherwise initLayout fills them when the layout is first built. Taps
 * reach clickAction through the CTA button's click listener and through a gesture detector that
 * checks whether the tap's x falls inside the padding band.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import android.content.Context
import android.graphics.Canvas
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemHourlyGraphWeatherBinding
import co.cyranex.cyranex.databinding.LayoutHourlyGraphPremiumHeaderBinding
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToHour
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.start
import co.cyranex.core.extensions.addHours
import java.util.Date
import kotlin.math.roundToInt

class HourlyGraphPremiumHeaderDecoration(private val title: String,
                                         private val description: String,
                                         private val ctaLabel: String): RecyclerView.ItemDecoration() {

    /**
     * Created and added to the RecyclerView on the first draw and then kept; null means it has not
     * been added yet.
     */
    private var listener: RecyclerView.OnItemTouchListener? = null
    /**
     * Inflated lazily because the decoration has no Context until onDraw receives the parent, so
     * code must check isInitialized before touching it.
     */
    private lateinit var viewBinding:LayoutHourlyGraphPremiumHeaderBinding
    var currentDate: Date? = null
        set(value) {
            field = value
            updateLayoutByDate()
        }
    /**
     * Shared by the button listener and the tap detector; the default does nothing.
     */
    var clickAction: () -> Unit = {}

    /**
     * Runs on every draw pass, so each setup helper guards itself and does its work only once.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val context = parent.context
        initLayoutIfNeeded(context)
        addClickListenerIfNeeded(parent)
        drawPremiumLayout(parent, c)
    }

    private fun initLayout(title:String, description:String, ctaLabel:String) {
        viewBinding.hourlyGraphPremiumHeaderTitle.text = title
        viewBinding.hourlyGraphPremiumHeaderDescription.text = description
        viewBinding.hourlyGraphPremiumHeaderGetPremium.text = ctaLabel
        updateLayoutByDate()
    }

    private fun updateLayoutByDate(){
        if (!this::viewBinding.isInitialized){
            return
        }
        val resources = viewBinding.root.resources
        val textPlaceholder = resources.getString(R.string.all_textplaceholder)
        // A null date shows the placeholder string for the hour and sets the AM/PM text to null.
        fun initItemByDate(date:Date?, item: ItemHourlyGraphWeatherBinding){
            item.hourlyGraphWeatherItemTime.text = date?.convertToHour() ?: textPlaceholder
            item.hourlyGraphWeatherItemTimeAmpm.text = date?.convertToAMPMOnly()
        }

        // For a currentDate of 14:00 the slots get 13:00, 12:00 and 11:00; with no date all three
        // show the placeholder.
        initItemByDate(currentDate?.addHours(-1), viewBinding.hourlyGraphPremiumHeaderMinus1h)
        initItemByDate(currentDate?.addHours(-2), viewBinding.hourlyGraphPremiumHeaderMinus2h)
        initItemByDate(currentDate?.addHours(-3), viewBinding.hourlyGraphPremiumHeaderMinus3h)
    }

    private fun initLayoutIfNeeded(context:Context){
        if (this::viewBinding.isInitialized){
            return
        }

        // Inflated with no parent and never attached, so it is only ever measured, laid out and
        // drawn by hand.
        viewBinding = LayoutHourlyGraphPremiumHeaderBinding.inflate(context.inflater, null, false)
        // The hour cells follow the locale's direction so their order matches right-to-left
        // reading.
        val layoutDirection = if (LocaleUtils.isCurrentLocaleRtl()) { View.LAYOUT_DIRECTION_RTL } else { View.LAYOUT_DIRECTION_LTR }
        viewBinding.hourlyGraphPremiumHeaderHoursContainer.layoutDirection = layoutDirection
        initLayout(title, description, ctaLabel)
    }

    private fun addClickListenerIfNeeded(parent: RecyclerView){
        if (listener == null){
            listener = createOnItemTouchListener()
            parent.addOnItemTouchListener(listener!!)
        }
        // The hasOnClickListeners check keeps a new listener from being set on every frame.
        if (!viewBinding.hourlyGraphPremiumHeaderGetPremium.hasOnClickListeners()){
            viewBinding.hourlyGraphPremiumHeaderGetPremium.setOnClickListener { clickAction() }
        }
    }

    private fun drawPremiumLayout(parent: RecyclerView, c: Canvas) {
        // With no child there is nothing to anchor the header to, so nothing is drawn.
        if (parent.childCount == 0) {
            return
        }

        val layout = viewBinding.root
        // The width is exactly the parent's start padding and the height is the parent's full
        // height, so the header fills that padding band.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(parent.paddingStart, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        val start = parent.start
        val end = if(LocaleUtils.isCurrentLocaleRtl()){
            parent.width - parent.paddingStart
        }
        else{
            parent.paddingStart
        }
        layout.layout(start, parent.top, end, parent.bottom)

        val child = parent.getChildAt(0)
        // Saving and restoring keeps the translation from affecting anything drawn on the canvas
        // afterwards.
        c.save()
        // In LTR the header's right edge is placed at the first child's start, so a child starting
        // at 120 with a header 100 wide gives dx 20. In RTL the shift is the child's start itself.
        val capturedDx = if(LocaleUtils.isCurrentLocaleRtl()) { child.start } else {(child.start - layout.measuredWidth) }
        c.translate(capturedDx.toFloat(), 0.0f)
        layout.draw(c)
        c.restore()
    }

    private fun createOnItemTouchListener() = object : RecyclerView.SimpleOnItemTouchListener() {

        private lateinit var gestureDetector: GestureDetector

        // Every event passes through the detector, and the detector's result decides whether the
        // RecyclerView intercepts the event.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) : Boolean{

            // Create the Gesture Detector if needed
            createGestureDetectorIfNeeded(rv)

            // Let the gesture detector handle the event
            return gestureDetector.onTouchEvent(e)
        }

        // Create the Gesture Detector if not created yet
        private fun createGestureDetectorIfNeeded(recyclerView: RecyclerView) {
            if (!::gestureDetector.isInitialized) {
                gestureDetector =
                    GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {

                        // Handle a confirmed single tap
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

                            // Calculate the range of the start of the premium header
                            val premiumHeaderHorizontalRange = if(LocaleUtils.isCurrentLocaleRtl()){
                                // In RTL the band runs from the width minus the start padding up
                                // to the RecyclerView's right coordinate.
                                IntRange(recyclerView.width - recyclerView.paddingStart, recyclerView.right)
                            }
                            else{
                                // In LTR, with a padding of 100, taps at x 0 through 100 count as
                                // header taps.
                                IntRange(0, recyclerView.paddingStart)
                            }

                            // Check if the touch ocurred in the premium range
                            if(e.x.roundToInt() in premiumHeaderHorizontalRange){
                                clickAction()
                            }
                            return false
                        }
                    })
            }
        }
    }
}
