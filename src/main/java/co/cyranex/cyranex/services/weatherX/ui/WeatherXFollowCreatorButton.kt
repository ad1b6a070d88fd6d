/*
 * Follow/unfollow button that shows Follow or Following and reports taps to a listener. At runtime
 * it stays invisible until setIsFollowing first runs, so nothing is shown before a status is set.
 * One stored flag drives the label, the selected state and which callback a tap fires.
 */
package co.cyranex.cyranex.services.weatherX.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewWeatherxFollowCreatorButtonBinding
import co.cyranex.cyranex.utils.extensions.getStringByCondition
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show

class WeatherXFollowCreatorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The flag is false until setIsFollowing is called.
     */
    private var currentIsFollowingStatus = false

    var listener: IListener? = null

    /**
     * The layout is attached into this frame, and its root view carries both the label text and
     * the click listener.
     */
    private val viewBinding =
        ViewWeatherxFollowCreatorButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Layout-editor previews show the default Follow state instead of staying hidden.
        if (isInEditMode) applyCurrentFollowStatus()
        else invisible()
        animateLayoutTransitions()
        setClickListener()
    }

    fun setIsFollowing(isFollowing: Boolean) {
        currentIsFollowingStatus = isFollowing
        applyCurrentFollowStatus()
    }

    private fun applyCurrentFollowStatus() {
        viewBinding.root.text = getStringByCondition(
            currentIsFollowingStatus,
            R.string.all_following,
            R.string.all_follow
        )
        isSelected = currentIsFollowingStatus
        show()
    }

    private fun animateLayoutTransitions() {
        // Animates children being added, removed, shown or hidden inside this frame.
        layoutTransition = LayoutTransition()
    }

    private fun setClickListener() {
        viewBinding.root.setOnClickListener {
            // A tap never changes the flag itself, so the listener has to call setIsFollowing to
            // update the label. With no listener set, the tap does nothing.
            if (currentIsFollowingStatus) listener?.onUnfollow()
            else listener?.onFollow()
        }
    }

    interface IListener {
        fun onFollow()
        fun onUnfollow()
    }
}
