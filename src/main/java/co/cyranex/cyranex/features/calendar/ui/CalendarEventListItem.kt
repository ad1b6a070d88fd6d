/*
 * Shows one calendar event as a list row with its time range, title, location and a Lottie button
 * that animates between tracked and untracked. The starting check state comes from whether the
 * event has an alertId. Changing the state marks whether the next bind should post its animation
 * to the UI handler. That happens only when the shown state flips between Checked/Loading and
 * UnChecked. bind fills the views, wires taps to the item listener, then marks the item bound,
 * while unbind strips the Lottie and click listeners so a recycled view keeps no old callbacks.
 */
package co.cyranex.cyranex.features.calendar.ui

import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.features.calendar.data.EventCheckState
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.getLocationInWindow
import co.cyranex.cyranex.utils.groupie.GroupieItem

import com.airbnb.lottie.LottieAnimationView
import com.xwray.groupie.GroupieViewHolder

class CalendarEventListItem(val event: CalendarEvent) :
    GroupieItem<CalendarFragment.ICalendarGroupieItemListener>() {

    private var isBound = false
    private var shouldPostAnimate = false
    private val uiHandler: Handler = UIHandler.get

    var checkState: EventCheckState = if (isEventTracked()) EventCheckState.Checked else EventCheckState.UnChecked
        set(value) {
            val oldState = field
            // Checked and Loading show the same filled icon, so Checked to Loading gives false,
            // while UnChecked to Loading gives true.
            shouldPostAnimate = oldState != value && !(isCheckedOrLoading(oldState) && isCheckedOrLoading(value))
            field = value
        }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        setValues(viewHolder)
        setListeners(viewHolder)
        shouldPostAnimate = false
        // isBound turns true only after setValues, so an unposted update on this bind sees false
        // and jumps to the end frame, while a posted one runs later, sees true and animates.
        isBound = true
    }

    override fun unbind(viewHolder: GroupieViewHolder) {
        isBound = false
        shouldPostAnimate = false
        unbindLottie(viewHolder)
        super.unbind(viewHolder)
        viewHolder.itemView.setOnClickListener(null)
    }

    /**
     * Removes the AnimateTrackerListener instances added by animateTracker, along with the
     * button's click listener.
     */
    private fun unbindLottie(viewHolder: GroupieViewHolder) {
        val trackerAnimationView: LottieAnimationView = viewHolder.itemView.findViewById(R.id.calendarEventItem_trackButton)
        trackerAnimationView.pauseAnimation()
        trackerAnimationView.removeAllUpdateListeners()
        trackerAnimationView.removeAllAnimatorListeners()
        trackerAnimationView.removeAllLottieOnCompositionLoadedListener()
        trackerAnimationView.setOnClickListener(null)
    }

    private fun setValues(viewHolder: GroupieViewHolder) {
        val view = viewHolder.itemView

        view.findViewById<TextView>(R.id.calendarEventItem_time).text = createTimeString()

        // Checked rows use the tracking colour and activated background, while Loading rows still
        // look unchecked here.
        val titleColor = view.getColorByCondition(isChecked(), R.color.colorTrackingIndicatorOn, R.color.colorTextPrimary)
        view.findViewById<ConstraintLayout>(R.id.calendarEventItem_root).isActivated = isChecked()
        view.findViewById<TextView>(R.id.calendarEventItem_title).setTextColor(titleColor)
        view.findViewById<TextView>(R.id.calendarEventItem_title).text = event.summary.orEmpty()
        view.findViewById<TextView>(R.id.calendarEventItem_address).text = event.location.orEmpty()
        view.findViewById<View>(R.id.calendarEventItem_separator).visibility = if (isChecked()) View.VISIBLE else View.INVISIBLE

        val trackerAnimationView = view.findViewById<LottieAnimationView>(R.id.calendarEventItem_trackButton)
        setTrackButtonState(trackerAnimationView)
    }

    private fun createTimeString(): String {
        return "${event.startDate.convertToHourAndMinutesAMPM()} -" +
                "${event.endDate.convertToHourAndMinutesAMPM()}"
    }

    private fun setTrackButtonState(trackerAnimationView: LottieAnimationView) {
        if (shouldPostAnimate) {
            shouldPostAnimate = false
            // Deferring to the next main-loop pass lets the call run after bind has set isBound,
            // so the change animates instead of snapping.
            uiHandler.post {
                performTrackStateChange(trackerAnimationView)
            }
        } else {
            performTrackStateChange(trackerAnimationView)
        }
    }

    private fun performTrackStateChange(trackerAnimationView: LottieAnimationView) {
        // Hidden or unbound views skip the animation and are set straight to the final frame: 1
        // for Checked or Loading, 0 for UnChecked.
        if (isBound && trackerAnimationView.isShown) {
            animateTracker(trackerAnimationView, isCheckedOrLoading())
        } else {
            if (trackerAnimationView.isAnimating) trackerAnimationView.cancelAnimation()
            trackerAnimationView.progress = if (isCheckedOrLoading()) 1f else 0f
        }
    }

    private fun setListeners(viewHolder: GroupieViewHolder) {
        viewHolder.apply {
            itemView.findViewById<LottieAnimationView>(R.id.calendarEventItem_trackButton)
                .setOnClickListener {
                    // Taps are ignored while a request is Loading, and the listener gets the
                    // button's window position.
                    if (checkState != EventCheckState.Loading)
                        this@CalendarEventListItem.itemListener?.onWatchClick(this@CalendarEventListItem, checkState, it.getLocationInWindow())
                }

            itemView.setOnClickListener {
                // Only tracked events open details.
                if (isChecked())
                    itemListener?.onDetailsClick(this@CalendarEventListItem, adapterPosition)
            }
        }
    }

    private fun animateTracker(
        trackerAnimationView: LottieAnimationView,
        isChecked: Boolean
    ) {
        // A call while an animation is running cancels it and starts nothing new.
        if (trackerAnimationView.isAnimating) {
            trackerAnimationView.cancelAnimation()
        } else {
            trackerAnimationView.addAnimatorListener(
                AnimateTrackerListener(
                    trackerAnimationView,
                    isChecked
                )
            )
            setAnimationDirection(trackerAnimationView, isChecked)
            trackerAnimationView.playAnimation()
        }
    }

    private fun setAnimationDirection(
        lottieAnimationView: LottieAnimationView,
        isChecked: Boolean
    ) {
        // The sign of speed sets the direction, with positive playing toward the checked frame.
        // For example, isChecked true with speed -1 reverses it to 1, and isChecked false with
        // speed 1 reverses it to -1.
        if (isChecked && lottieAnimationView.speed < 0 || !isChecked && lottieAnimationView.speed > 0)
            lottieAnimationView.reverseAnimationSpeed()
    }

    private fun isCheckedOrLoading(state: EventCheckState) = state == EventCheckState.Checked || state == EventCheckState.Loading
    private fun isEventTracked() = event.alertId != null
    private fun isChecked() = checkState == EventCheckState.Checked
    private fun isCheckedOrLoading() = isCheckedOrLoading(checkState)

    override fun getLayout() = R.layout.item_calendar_event
}
