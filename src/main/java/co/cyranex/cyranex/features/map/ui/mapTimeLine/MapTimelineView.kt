/*
 * Draws a map timeline whose slider value counts minutes relative to now, with start, end, now and
 * current-point labels and a play/pause button that also shows loading progress. A host passes
 * MapTimeLineData to updateData, drives playback with startPlaying, stopPlaying, loadProgress and
 * incrementCurrentPointIndex, and hears back through IMapTimelineViewListener. currentPointIndex
 * is the shared state: updateData resets it, increments advance it, and the slider's change
 * listener rewrites it when not playing, then moves the current label and reports its date. View
 * work that needs measured widths is posted to the UI handler.
 */
package co.cyranex.cyranex.features.map.ui.mapTimeLine

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewMapTimelineBinding
import co.cyranex.cyranex.features.map.ui.timeline.TimeLineButtonState
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.isViewOverlapping
import co.cyranex.cyranex.utils.extensions.minutesToHoursOnlyRoundNearest
import co.cyranex.cyranex.utils.extensions.setValue
import co.cyranex.core.extensions.addMinutes
import co.cyranex.core.extensions.hasRemainder
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.setScaleXY
import co.cyranex.core.extensions.show

import java.util.Date
import kotlin.math.max

class MapTimelineView : ConstraintLayout {

    /**
     * Host callbacks; for a user drag, onUserTouchChart fires before onCurrentPointChanged with
     * the same date, and its Boolean result is not read here.
     */
    interface IMapTimelineViewListener {
        fun onUserTouchChart(date: Date): Boolean
        fun onZoomClicked()
        fun onPlayPauseClicked()
        fun onCurrentPointChanged(date: Date)
        fun onNowClicked()
    }

    var listener: IMapTimelineViewListener? = null

    private val viewBinding: ViewMapTimelineBinding = ViewMapTimelineBinding.inflate(inflater, this, true)

    private var mapTimeLineData: MapTimeLineData? = null
    /**
     * Selected point in minutes relative to now, on the same scale as the slider value;
     * incrementCurrentPointIndex sets -1 when there is no data.
     */
    private var currentPointIndex = -1
    /**
     * Last state applied to the button, so setPlayPauseButtonState can skip repeating the same
     * swap animation.
     */
    private var timeLineButtonState: TimeLineButtonState = TimeLineButtonState.Paused

    private val uiHandler: Handler by lazy { UIHandler.get }

    /**
     * While true, slider changes do not overwrite currentPointIndex, so the playback position
     * comes only from incrementCurrentPointIndex.
     */
    private var isPlaying = false
    /**
     * One animator is shared by fade-out and fade-in so a new state change can cancel whichever is
     * running.
     */
    private var playPauseButtonAnimation: ValueAnimator? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        initListeners()
    }

    fun updateData(newMapTimeLineData: MapTimeLineData) {
        mapTimeLineData = newMapTimeLineData
        // Starts at now when the range reaches into the past, otherwise at the range start; start
        // -60 gives 0, start 15 gives 15.
        currentPointIndex = max(0, newMapTimeLineData.startRelativeTimeFromNowMinutes)
        setLabels()
        setSlider()
        // Label placement reads the container's width, so it is posted instead of run inline.
        uiHandler.post { updateCurrentLabelPosition() }
    }

    fun getNowTimelineDate(): Date? {
        return mapTimeLineData?.nowDate
    }
    fun getLastTimelineDate(): Date? {
        return mapTimeLineData?.endDate
    }

    fun incrementCurrentPointIndex() {
        var shouldAnimate = true
        mapTimeLineData?.let {
            // Out of range, the index wraps to 0 (now, not the range start) without animation, so
            // the slider jumps instead of sliding back.
            if(it.isInRange(currentPointIndex)) {
                currentPointIndex++
            } else {
                currentPointIndex = 0
                shouldAnimate = false
            }
        } ?: run { currentPointIndex = -1 }
        updateXPosition(shouldAnimate)
    }

    /**
     * isPlaying changes at once so the slider listener stops writing the index, while the button
     * and loader updates are posted.
     */
    fun startPlaying(){
        isPlaying = true
        uiHandler.post {
            setPlayPauseButtonState(TimeLineButtonState.Playing)
            viewBinding.mapTimelineViewLoadingPercentage.hide()
            viewBinding.mapTimelineViewLoadingProgress.hide()
        }
    }
    fun stopPlaying(){
        isPlaying = false
        uiHandler.post {
            setPlayPauseButtonState(TimeLineButtonState.Paused)
            viewBinding.mapTimelineViewLoadingPercentage.hide()
            viewBinding.mapTimelineViewLoadingProgress.hide()
        }
    }

    /**
     * Loading disables the button and blanks its icon; progress 40 sets the bar to 40 and the text
     * to "40%".
     */
    fun loadProgress(progress: Int){
        uiHandler.post {
            setPlayPauseButtonState(TimeLineButtonState.Loading)
            viewBinding.mapTimelineViewLoadingProgress.show()
            viewBinding.mapTimelineViewLoadingPercentage.show()
            viewBinding.mapTimelineViewLoadingProgress.progress = progress
            viewBinding.mapTimelineViewLoadingPercentage.text = "${progress}%"
        }
    }

    // region - UI manipulation

    private fun setPlayPauseButtonState(newButtonState: TimeLineButtonState){
        // Same-state calls return here and leave the enabled flag untouched, including the disable
        // done by performPlayPause.
        if (timeLineButtonState == newButtonState) return
        viewBinding.mapTimelineViewPlayPause.isEnabled = newButtonState != TimeLineButtonState.Loading
        timeLineButtonState = newButtonState
        val imageResource = when(newButtonState){
            TimeLineButtonState.Playing -> R.drawable.ic_pause
            TimeLineButtonState.Paused -> R.drawable.ic_play
            TimeLineButtonState.Loading -> R.color.transparent
        }
        animateFadeOut(imageResource)
    }

    /**
     * Shrinks and fades the button from 1 to 0 over 100 ms; onAnimationEnd then swaps in the new
     * image and grows it back.
     */
    private fun animateFadeOut(imageResource: Int) {
        if (playPauseButtonAnimation?.isRunning == true) {
            playPauseButtonAnimation?.cancel()
        }
        playPauseButtonAnimation = ValueAnimator.ofFloat(1f, 0f)
        playPauseButtonAnimation?.duration = 100
        playPauseButtonAnimation?.addUpdateListener {
            viewBinding.mapTimelineViewPlayPause.alpha = it.animatedValue as Float
            viewBinding.mapTimelineViewPlayPause.setScaleXY(it.animatedValue as Float)
        }
        playPauseButtonAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                animateFadeIn(imageResource)
            }
            // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled
            // fade-out still goes on to animateFadeIn after this reset.
            override fun onAnimationCancel(animation: Animator) {
                viewBinding.mapTimelineViewPlayPause.alpha = 1f
                viewBinding.mapTimelineViewPlayPause.setScaleXY(1f)
            }
            override fun onAnimationRepeat(animation: Animator) = Unit

        })
        playPauseButtonAnimation?.start()
    }

    private fun animateFadeIn(imageResource: Int) {
        if (playPauseButtonAnimation?.isRunning == true) {
            playPauseButtonAnimation?.cancel()
        }
        // The image is swapped while the button is at alpha 0, so the change is not seen before it
        // grows back.
        this.viewBinding.mapTimelineViewPlayPause.setImageResource(imageResource)
        playPauseButtonAnimation = ValueAnimator.ofFloat(0f, 1f)
        playPauseButtonAnimation?.duration = 100
        playPauseButtonAnimation?.addUpdateListener {
            viewBinding.mapTimelineViewPlayPause.alpha = it.animatedValue as Float
            viewBinding.mapTimelineViewPlayPause.setScaleXY(it.animatedValue as Float)
        }
        playPauseButtonAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) {
                viewBinding.mapTimelineViewPlayPause.alpha = 1f
                viewBinding.mapTimelineViewPlayPause.setScaleXY(1f)
            }
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        playPauseButtonAnimation?.start()
    }

    // endregion

    // region - update x position

    private fun updateXPosition(shouldAnimate: Boolean) {
        setSliderValue(currentPointIndex.toFloat(), shouldAnimate)
    }

    private fun setSlider() {
        // The slider spans the start to end relative minutes; each bound falls back to 0 without
        // data.
        viewBinding.mapTimelineViewSlider.valueTo = mapTimeLineData?.endRelativeTimeFromNowMinutes?.toFloat() ?: 0f
        viewBinding.mapTimelineViewSlider.valueFrom = mapTimeLineData?.startRelativeTimeFromNowMinutes?.toFloat() ?: 0f
        setSliderValue(currentPointIndex.toFloat(), true)
        setNowIndicator()
    }

    private fun setNowIndicator() {
        uiHandler.post {
            viewBinding.mapTimelineViewNowIndicator.hide()
            viewBinding.mapTimelineViewNowLabel.hide()
            viewBinding.mapTimelineViewStartLabel.show()
            viewBinding.mapTimelineViewEndLabel.show()

            mapTimeLineData?.run {
                val totalWidth = viewBinding.mapTimelineViewSliderContainer.width.toFloat()
                // Position of "now" along the slider, proportional to minutes from the start
                var xPosition = (totalWidth / totalMinutes) * (0 - startRelativeTimeFromNowMinutes)
                // The now marker is drawn only when now lies inside the slider; with width 900,
                // totalMinutes 180 and start -60, x = 5 × 60 = 300.
                if (xPosition in 0f..totalWidth) {
                    if(xPosition > totalWidth) xPosition = totalWidth
                    // Measuring with unspecified specs gives the label's natural width even before
                    // it is laid out.
                    viewBinding.mapTimelineViewNowLabel.measure(0, 0)
                    var labelXPosition = xPosition
                    val halfLabelWidth = viewBinding.mapTimelineViewNowLabel.measuredWidth / 2f
                    // Near the left edge the label is moved right to half its width, so it keeps
                    // clear of the edge.
                    if (xPosition - halfLabelWidth < 0) {
                        labelXPosition = halfLabelWidth
                    }
                    viewBinding.mapTimelineViewNowIndicator.show()
                    viewBinding.mapTimelineViewNowLabel.show()
                    viewBinding.mapTimelineViewNowIndicator.translationX = xPosition.toFloat()
                    viewBinding.mapTimelineViewNowLabel.translationX = labelXPosition

                    val startLabel = viewBinding.mapTimelineViewStartLabel
                    val endLabel = viewBinding.mapTimelineViewEndLabel
                    // Start and end labels were shown at the top of this pass and are hidden only
                    // where the now label would cover them.
                    if (viewBinding.mapTimelineViewNowLabel.isViewOverlapping(startLabel)) startLabel.invisible()
                    if (viewBinding.mapTimelineViewNowLabel.isViewOverlapping(endLabel)) endLabel.invisible()

                }
            }
        }
    }

    private fun setLabels() {
        // Both labels are the range ends converted to rounded hours, or empty text when there is
        // no data.
        val startLabel =
            mapTimeLineData?.startRelativeTimeFromNowMinutes?.minutesToHoursOnlyRoundNearest(resources)
                ?: ""

        val endLabel =
            mapTimeLineData?.endRelativeTimeFromNowMinutes?.minutesToHoursOnlyRoundNearest(resources)
                ?: ""

        viewBinding.mapTimelineViewStartLabel.text = startLabel
        viewBinding.mapTimelineViewEndLabel.text = endLabel
    }

    private fun initListeners() {
        viewBinding.mapTimelineViewNowLabel.setOnClickListener {
            stopPlaying()
            // Slider value 0 is now; because 0 is whole, the change listener still reports its
            // date to the host.
            setSliderValue(0f, true)
            listener?.onNowClicked()
        }

        viewBinding.mapTimelineViewPlayPause.setOnClickListener {
            performPlayPause()
        }
        // Each slider change moves the current label, then reports a date only for user moves or
        // whole-minute values, so fractional steps are not sent.
        viewBinding.mapTimelineViewSlider.addOnChangeListener { _, value, fromUser ->
            if(!isPlaying)currentPointIndex = value.toInt()
            updateCurrentLabelPosition()
            if (fromUser || !value.hasRemainder()) {
                // No report is made when the index is outside the data range, since
                // getDateForSliderValue then returns null.
                getDateForSliderValue(currentPointIndex)?.let { currentDate ->
                    if (fromUser) {
                        listener?.onUserTouchChart(currentDate)
                    }
                    listener?.onCurrentPointChanged(currentDate)
                }
            }
        }
    }

    private fun updateCurrentLabelPosition() {
        val ui = mapTimeLineData
        val currentPointDate = getDateForSliderValue(currentPointIndex)
        if(ui == null || currentPointDate == null) {
            viewBinding.mapTimelineViewCurrentLabel.invisible()
            return
        }
        // Index 0 is now, so the label shows the now string instead of a clock time.
        viewBinding.mapTimelineViewCurrentLabel.text =
            if(currentPointIndex == 0) resources.getString(R.string.all_now)
            else currentPointDate.convertToHourAndMinutesAMPM()
        viewBinding.mapTimelineViewCurrentLabel.measure(0, 0)

        val totalWidth = viewBinding.mapTimelineViewSliderContainer.width.toFloat()
        val pixelsPerMinute = totalWidth / ui.totalMinutes
        val currentLabelWidth: Float = viewBinding.mapTimelineViewCurrentLabel.measuredWidth.toFloat()
        val halfCurrentLabelWidth: Float = currentLabelWidth / 2f
        val viewStartDate = ui.startRelativeTimeFromNowMinutes
        // Label is centred on the point; with 5 px per minute, start -60, index 30 and an 80 px
        // label: 5 × 90 − 40 = 410.
        val mapTimelineViewCurrentLabelTranslationX = pixelsPerMinute * (currentPointIndex - viewStartDate) - halfCurrentLabelWidth
        var currentLabelTranslationX = mapTimelineViewCurrentLabelTranslationX

        // Keep the label within the slider bounds
        if (mapTimelineViewCurrentLabelTranslationX < -halfCurrentLabelWidth) {
            currentLabelTranslationX = -halfCurrentLabelWidth
        }

        // Keeps the right edge inside the container; at 900 px width, 880 + 80 > 900 moves the
        // label to 820.
        if (currentLabelTranslationX + currentLabelWidth > totalWidth) {
            currentLabelTranslationX = totalWidth - currentLabelWidth
        }

        viewBinding.mapTimelineViewCurrentLabel.translationX = currentLabelTranslationX
        viewBinding.mapTimelineViewCurrentLabel.show()
    }

    /**
     * Converts a slider value to nowDate plus that many minutes, so -30 gives 30 minutes before
     * now; null without data or out of range.
     */
    private fun getDateForSliderValue(value: Int): Date? {
        val ui = mapTimeLineData
        if (ui != null && ui.isInRange(value)) {
            return ui.nowDate.addMinutes(value)
        }
        return null
    }

    private fun performPlayPause(){
        // The button stays disabled until setPlayPauseButtonState applies a new non-loading state.
        viewBinding.mapTimelineViewPlayPause.isEnabled = false
        listener?.onPlayPauseClicked()
    }

    private fun setSliderValue(newValue: Float, shouldAnimate: Boolean){
        // Animated moves take 200 ms; otherwise the slider jumps straight to the value.
        viewBinding.mapTimelineViewSlider.setValue(newValue, if(shouldAnimate) 200L else 0L)
    }

    // endregion
}
