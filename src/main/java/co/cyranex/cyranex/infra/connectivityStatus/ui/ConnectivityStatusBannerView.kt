/*
 * A banner that sits behind the status bar and shows the connectivity state. A status arrives
 * through onConnectivityChanged; the lastConnectivityStatus setter drops repeats and calls
 * applyNewState, which updates the refresh controls, the elevations and the status bar color, then
 * animates. For Offline and Unstable, a state view slides down while the root grows from the
 * status bar height to the banner height, or the view cross-fades in if the banner is already
 * expanded. Online slides its view in, holds it, then collapses the banner and restores the
 * default color. The shared isExpanded flag, flipped when the expand and collapse animators are
 * built, makes each happen once per open and close.
 */
package co.cyranex.cyranex.infra.connectivityStatus.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewConnectivityStatusBannerBinding
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityAwareable
import co.cyranex.cyranex.utils.SimpleAnimatorListener
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.extensions.AnimatorFactory
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.safelyWith
import co.cyranex.core.extensions.setRelativePadding
import co.cyranex.core.extensions.showOrHideByCondition
import java.util.Date

class ConnectivityStatusBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    IConnectivityAwareable {

    companion object {
        /**
         * Duration in ms of every slide, fade, expand and collapse animator.
         */
        private const val ANIMATION_DURATION = 400L
        /**
         * How long in ms the Online view stays visible before the banner collapses.
         */
        private const val SHOW_ONLINE_STATE_DURATION = 2000L
    }

    // region Interface
    interface IConnectivityStatusBannerListener {
        /**
         * Receives every value assigned to statusBarColor, so the host can tint the system status
         * bar to match.
         */
        fun onStatusBarColorChanged(@ColorInt color: Int?)
        /**
         * Fired by taps on the Unstable view, which is disabled while TryingToConnect.
         */
        fun onRetryClick()
    }

    var listener: IConnectivityStatusBannerListener? = null
    // endregion

    // region State Variables
    private val negativeStatusBarHeight get() = (statusBarHeight * -1).toFloat()
    /**
     * Set true when an expand animator is built and false when a collapse animator is built, so
     * the height animates only on those edges.
     */
    private var isExpanded = false
    /**
     * Stays 0 until insets with a nonzero top arrive; until then the slides travel from 0f to 0f
     * and a collapse returns the root to height 0.
     */
    private var statusBarHeight = 0

    @get:ColorInt
    private val refreshTextColor by lazy { getColor(R.color.AlwaysWhite) }

    /**
     * Because it starts as Online, an initial Online report is dropped by the setter and plays no
     * animation.
     */
    private var lastConnectivityStatus: ConnectivityStatus = ConnectivityStatus.Online
        set(value) {
            // Equal statuses return early, so repeated reports don't restart the animations.
            if (field == value) return

            field = value
            applyNewState(value)
        }

    /**
     * The setter also paints the root background and notifies the listener on every assignment,
     * including the restore to default; the initial value skips the setter.
     */
    @ColorInt
    private var statusBarColor: Int = getColor(R.color.colorStatusBar)
        set(value) {
            field = value
            viewBinding.root.setBackgroundColor(value)
            listener?.onStatusBarColorChanged(value)
        }
    // endregion

    // region View Init
    private val viewBinding: ViewConnectivityStatusBannerBinding =
        ViewConnectivityStatusBannerBinding.inflate(inflater, this, true)

    init {
        // Shows the offline label with the no-data text before any request date is known.
        onSelectedLocationRequestDateChanged(null)
        setListeners()
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Once a height is recorded, later insets pass through without resizing the banner.
        if (statusBarHeight > 0) {
            // the status bar height is taken from the first insets only
            return super.onApplyWindowInsets(insets)
        }

        statusBarHeight = getStatusBarInsetPx(insets)
        applyStatusBarHeight()

        return super.onApplyWindowInsets(insets)
    }

    /**
     * The collapsed root is exactly the status bar height, and each state view gets the same top
     * padding so its content sits below the status bar.
     */
    private fun applyStatusBarHeight() {
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                height = statusBarHeight
            }
        }

        viewBinding.connectivityStatusViewOfflineLabel.setRelativePadding(top = statusBarHeight)
        viewBinding.connectivityStatusViewUnstable.setRelativePadding(top = statusBarHeight)
        viewBinding.connectivityStatusViewOnlineText.setRelativePadding(top = statusBarHeight)
    }

    private fun getStatusBarInsetPx(insets: WindowInsets): Int {
        // Android R (API 30) added the typed insets; older versions read the deprecated top system
        // window inset.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            insets.systemWindowInsetTop
        } else {
            insets.getInsets(WindowInsets.Type.statusBars()).top
        }
    }
    // endregion

    override fun onConnectivityChanged(status: ConnectivityStatus) {
        lastConnectivityStatus = status
    }

    // region Public Methods
    fun onSelectedLocationRequestDateChanged(requestDate: Date?) {
        // With a date, the time is formatted with hour, minutes and AM/PM inside the last-update
        // format; a null date gives the no-data string instead.
        val lastUpdateFormatted = requestDate?.let {
            getString(
                R.string.connectivitystatus_lastupdate_format,
                it.convertToHourAndMinutesAMPM()
            )
        } ?: getString(R.string.connectivitystatus_nodata)

        // The offline-mode text and the update part are joined with ", ".
        viewBinding.connectivityStatusViewOfflineLabel.text =
            "${getString(R.string.connectivitystatus_offlinemode)}, $lastUpdateFormatted"
    }
    // endregion

    // region Listeners
    private fun setListeners() {
        viewBinding.connectivityStatusViewUnstable.setOnClickListener {
            listener?.onRetryClick()
            // Records a try-again event with the type "Banner".
            Tracked.run { Tracked.Offline.Events.TryAgainClicked().type("Banner").track() }
        }
    }
    // endregion

    // region Handle Animation
    private fun applyNewState(connectivityStatus: ConnectivityStatus) {
        // disable the refresh icon / text if trying to connect
        setRefreshViewsAccordingToState(connectivityStatus)

        setPreAnimationElevationForNewState(connectivityStatus)

        // set the status bar color with a similar color of the one set in the view background
        updateStatusBarColor(connectivityStatus)

        if (connectivityStatus.isOnline) {
            applyOnlineState()
            return
        } else {
            // A status with no view, such as TryingToConnect, stops here after the refresh views
            // are updated, so the current banner stays as it is.
            val newStateView = getViewByStatus(connectivityStatus) ?: return

            // When the banner is already open, the new view is set at its resting position at zero
            // alpha and faded in over the old one.
            val animator = if (isExpanded) {
                // in case the view is already open, just cross fade from one state to another
                newStateView.alpha = 0f
                newStateView.translationY = 0f
                createFadeInAnimationForView(newStateView)
            } else {
                // if the view is not open, reveal the new state view and expand the entire view
                createExpandBannerWithStateViewAnimatorSet(newStateView)
            }

            // Once either animator ends, the other state views are pushed out of the banner.
            setPostAnimationElevation(animator, connectivityStatus)

            animator.start()
        }
    }

    private fun setRefreshViewsAccordingToState(connectivityStatus: ConnectivityStatus) {
        val isTryingToConnect = connectivityStatus == ConnectivityStatus.TryingToConnect
        viewBinding.connectivityStatusViewProgress.showOrHideByCondition(isTryingToConnect)

        viewBinding.connectivityStatusViewUnstable.isEnabled = !isTryingToConnect

        // Converts 1f or 0.3f to 0..255: 255 when enabled and 76 when disabled, because 76.5 is
        // truncated.
        val alpha = (if (viewBinding.connectivityStatusViewUnstable.isEnabled) 1f else 0.3f)
            .times(255).toInt()
        viewBinding.connectivityStatusViewRefresh.setTextColor(
            ColorUtils.setAlphaComponent(refreshTextColor, alpha)
        )
    }

    private fun updateStatusBarColor(connectivityStatus: ConnectivityStatus) {
        // For TryingToConnect there is no view, so the color stays unchanged.
        val newStateView = getViewByStatus(connectivityStatus) ?: return
        // Only a plain ColorDrawable background provides a color; any other background falls back
        // to the default status bar color.
        val newStateViewColor = (newStateView.background as? ColorDrawable)?.color
            ?: getColor(R.color.colorStatusBar)

        statusBarColor = newStateViewColor
    }

    private fun setPreAnimationElevationForNewState(connectivityStatus: ConnectivityStatus) {
        // TryingToConnect keeps the elevations, so the visible view keeps its shadow.
        if (connectivityStatus == ConnectivityStatus.TryingToConnect) return

        // before the animation:
        // set elevation to the new view, and reduce the other views elevation
        // in order to make sure only the current view will render a shadow
        ConnectivityStatus.values().forEach { status ->
            getViewByStatus(status)?.apply {
                // Only the target view gets VISIBLE_ELEVATION.
                elevation = if (status == connectivityStatus) VISIBLE_ELEVATION else 0f
            }
        }
    }

    private fun setPostAnimationElevation(
        animator: Animator,
        connectivityStatus: ConnectivityStatus
    ) {
        animator.addListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // post animation: reset and move away all the other state views
                hideAllStatesExceptCurrent(connectivityStatus)
            }
        })
    }

    private fun hideAllStatesExceptCurrent(connectivityStatus: ConnectivityStatus) {
        // hide all views except for the current so the entire view will have a shadow,
        // no shadows will overlap each other
        ConnectivityStatus.values().forEach { status ->
            if (status != connectivityStatus) {
                getViewByStatus(status)?.apply {
                    elevation = 0f
                    // Moves the view up by the connectivity_status_banner_height_negative
                    // dimension, out of the banner area.
                    translationY = resources.getDimensionPixelSize(
                        R.dimen.connectivity_status_banner_height_negative
                    ).toFloat()
                }
            }
        }
    }

    /**
     * Only Online, Offline and Unstable have views; any other status gives null, and callers skip
     * it.
     */
    private fun getViewByStatus(status: ConnectivityStatus): View? {
        return when (status) {
            ConnectivityStatus.Online -> viewBinding.connectivityStatusViewOnline
            ConnectivityStatus.Offline -> viewBinding.connectivityStatusViewOffline
            ConnectivityStatus.Unstable -> viewBinding.connectivityStatusViewUnstable
            else -> null
        }
    }

    private fun applyOnlineState() {
        val onlineStateView = viewBinding.connectivityStatusViewOnline

        // The steps run in order: the view slides in, the other views are hidden, the hold delay
        // runs, then the collapse and the exit slide run together.
        AnimatorSet().apply {
            playSequentially(
                // 1. enter the online state view + post animation actions
                createEnterAnimationForView(onlineStateView),
                AnimatorFactory.actionAnimator {
                    hideAllStatesExceptCurrent(ConnectivityStatus.Online)
                },

                // 2. show the state for amount of time
                AnimatorFactory.delayAnimator(SHOW_ONLINE_STATE_DURATION),

                // 3. exit the state and collapse the banner
                AnimatorSet().apply {
                    // The collapse animator is null when the banner isn't expanded, for example
                    // when Online follows TryingToConnect that came straight from Online.
                    play(createCollapseBanner()).safelyWith(
                        createExitAnimationForView(onlineStateView)
                    )
                }
            )

            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // when ended, set back the default status bar color
                    statusBarColor = getColor(R.color.colorStatusBar)
                }
            })

            start()
        }
    }
    // endregion

    // region Animator Creators
    private fun createExpandBannerWithStateViewAnimatorSet(stateView: View): AnimatorSet {
        return AnimatorSet().apply {
            // Building the expand animator flips isExpanded at once, before anything plays.
            play(createEnterAnimationForView(stateView))
                .safelyWith(createExpandBannerAnimator())
        }
    }

    private fun createEnterAnimationForView(stateView: View): ValueAnimator {
        // Slides from the status bar height above the resting position down to 0.
        return ValueAnimator.ofFloat(negativeStatusBarHeight, 0f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val translationY = it.animatedValue as? Float
                translationY?.let { stateView.translationY = it }
            }
        }
    }

    private fun createExitAnimationForView(stateView: View): ValueAnimator {
        return ValueAnimator.ofFloat(0f, negativeStatusBarHeight).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val translationY = it.animatedValue as? Float
                translationY?.let { stateView.translationY = it }
            }
        }
    }

    private fun createFadeInAnimationForView(stateView: View) =
        AnimatorFactory.fadeInAnimator(stateView, ANIMATION_DURATION)

    /**
     * Returns null if the banner is already expanded; because the flag is set while building, a
     * second call in the same transition also gets null.
     */
    private fun createExpandBannerAnimator(): ValueAnimator? {
        if (isExpanded) return null
        isExpanded = true

        // Grows the root from the status bar height to the banner height dimension, reassigning
        // layoutParams on each frame so the view is laid out again.
        return ValueAnimator.ofInt(
            statusBarHeight,
            resources.getDimensionPixelSize(R.dimen.connectivity_status_banner_height)
        ).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val updatedHeight = it.animatedValue as? Int
                updatedHeight?.let {
                    viewBinding.root.apply {
                        layoutParams = layoutParams.apply { height = updatedHeight }
                    }
                }
            }
        }
    }

    private fun createCollapseBanner(): ValueAnimator? {
        // Mirrors the expand guard: a collapse happens only after an expand and flips the flag at
        // build time.
        if (!isExpanded) return null
        isExpanded = false


        // Shrinks the root from the banner height back to the status bar height, leaving only the
        // strip behind the status bar.
        return ValueAnimator.ofInt(
            resources.getDimensionPixelSize(R.dimen.connectivity_status_banner_height),
            statusBarHeight
        ).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                val updatedHeight = it.animatedValue as? Int
                updatedHeight?.let {
                    viewBinding.root.apply {
                        layoutParams = layoutParams.apply { height = updatedHeight }
                    }
                }
            }
        }
    }
    // endregion
}
