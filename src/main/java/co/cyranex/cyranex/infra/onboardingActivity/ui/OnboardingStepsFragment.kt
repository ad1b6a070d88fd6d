/*
 * Hosts the onboarding pager and drives its side effects from scroll events. The step list and
 * swipe duration are picked lazily from the remote-config onboarding version. The same version
 * also decides the page transformer, offscreen limit, indicator color, background and whether the
 * Lottie view shows. A single page-change callback works from the shared step list and the last
 * pager position. When a page comes to rest it updates the indicator, swipe permission, step
 * animation and analytics, and during a swipe it scrubs the transition animation. scrollToNextStep
 * lets a step move the pager forward.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingStepsBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.onboardingActivity.ui.videoSteps.OnboardingVideoSteps
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.setCurrentItem
import co.cyranex.cyranex.views.extensions.setPosition
import co.cyranex.core.extensions.setBidirectionTranslationX
import co.cyranex.core.extensions.showOrHideByCondition
import com.airbnb.lottie.LottieAnimationView
import com.rd.PageIndicatorView
import kotlin.collections.map
import kotlin.math.abs

private const val TAG = "OnboardingStepsFragment"

/**
 * These are the durations passed to setCurrentItem in scrollToNextStep, and the video version uses
 * the slower one.
 */
private const val VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_DEFAULT = 750L
private const val VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_FOR_VIDEO = 1000L

class OnboardingStepsFragment : CyraNexFragment() , IHaveScrollableList {

    private lateinit var viewBinding: FragmentOnboardingStepsBinding
    private var onboardingStepAdapter: OnboardingStepAdapter? = null


    /**
     * Resolved on the first scrollToNextStep call.
     */
    private val viewPagerSwipeDuration  by lazy { getViewPagerSwipeDurationByRemoteConfig() }
    /**
     * Resolved on first use in setupViewPager, and the adapter is built from this same list, so
     * callback indexing by pager position stays within its bounds.
     */
    private val onboardingSteps by lazy { getOnboardingStepsByRemoteConfig() }
    /**
     * Continuous pager position (page index plus fraction) from the previous onPageScrolled call,
     * e.g. 1.5 halfway between steps 1 and 2; it starts at 0.
     */
    private var lastViewPagerPositionAndOffset: Float = 0f

    private fun createOnPageChangedListener() = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // An offset of exactly zero means the pager is resting on a page, and any other value
            // means it is mid-swipe.
            if (isNewPageSelected(positionOffset)) {
                setStepIndicatorPosition(position)
                setScrollForPosition(position)
                playStepAnimation(position, positionOffset)
                reportScreenIfPossible(position)
            } else {
                progressTransitionAnimation(position, positionOffset)
            }
            // Recorded after either branch so the next call can tell the scroll direction.
            lastViewPagerPositionAndOffset = position + positionOffset
        }

        private fun isNewPageSelected(positionOffset: Float) = positionOffset == 0f

        private fun playStepAnimation(position: Int, positionOffset: Float) {
            // Steps without a frame window play nothing.
            val animationFrameRange = onboardingSteps[position].animationFrameRange ?: return
            if (shouldPlayStepAnimation(position, positionOffset)) {
                with(viewBinding.onboardingStepsFragmentAnimation) {
                    // Limits playback to this step's frames, e.g. 440..489 for the first base
                    // step.
                    setMinAndMaxFrame(
                        animationFrameRange.first,
                        animationFrameRange.last
                    )
                    playAnimation()
                }
            }
        }

        // Plays when the previous position was 0 or the pager moved forward. Settling on 2 from
        // 1.9 plays, but settling back on 1 from 1.1 does not, so going back doesn't replay a
        // step.
        private fun shouldPlayStepAnimation(position: Int, positionOffset: Float) = lastViewPagerPositionAndOffset == 0f || isScrollingForeword(position, positionOffset)

        private fun isScrollingForeword(position: Int, positionOffset: Float) = position + positionOffset > lastViewPagerPositionAndOffset

        private fun progressTransitionAnimation(position: Int, positionOffset: Float) {
            // position is the left-hand page of the swipe, so its transition window is used
            // whichever way the user swipes.
            val transitionAnimationFrameRange = onboardingSteps[position].transitionAnimationFrameRange ?: return

            with(viewBinding.onboardingStepsFragmentAnimation) {
                // Stops any running step animation and drops the step's narrower frame window, so
                // progress maps over the full frame range.
                cancelAnimation()
                resetMinAndMaxFrames(this)
                // maxFrame is a Float, so these divisions are not integer divisions. Window
                // 100..200 with maxFrame 1000 and offset 0.5 gives 0.1 + 0.1 * 0.5 = 0.15, which
                // is frame 150.
                setProgress(
                    ((transitionAnimationFrameRange.first / maxFrame) +
                            ((transitionAnimationFrameRange.last - transitionAnimationFrameRange.first) / maxFrame) * positionOffset)
                )
            }
        }

        private fun resetMinAndMaxFrames(lottieAnimationView: LottieAnimationView) =
            lottieAnimationView.setMinAndMaxFrame(0, Int.MAX_VALUE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewBinding is lateinit; the page callback and scrollToNextStep rely on this having run
        // first.
        viewBinding = FragmentOnboardingStepsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupStepIndicator()
        setupLottieAnimationIfNeeded()
        setupBackgroundColor()
    }

    private fun setupViewPager() {
        // The adapter gets only the fragment factories, so pages are created from the same list
        // the callback indexes.
        onboardingStepAdapter = OnboardingStepAdapter(onboardingSteps.map { it.stepFragmentCreationFunction }, this)
        with(viewBinding.onboardingStepsFragmentViewPager) {
            adapter = onboardingStepAdapter
            setPageTransformerBasedOnExperiment(this)
            // When the pager reports position 0 at rest, the zero last position makes the first
            // step's animation play.
            registerOnPageChangeCallback(createOnPageChangedListener())
            setOffscreenPageLimitBasedOnExperiment(this)
        }
    }

    private fun setScrollForPosition(position: Int) {
        // Non-scrollable steps block user swiping once the pager rests on them.
        if (onboardingSteps[position].isScrollable) {
            enableScroll()
        } else {
            disableScroll()
        }
    }

    private fun enableScroll() = viewBinding.onboardingStepsFragmentViewPager.setUserInputEnabled(true)

    private fun disableScroll() = viewBinding.onboardingStepsFragmentViewPager.setUserInputEnabled(false)

    private fun setupStepIndicator() {
        with(viewBinding.onboardingStepsFragmentStepIndicator) {
            // The dot count follows the active step list, so it matches the pager's page count.
            count = onboardingSteps.size
            setSelectedColorBasedOnExperiment(this)
            setStepIndicatorPosition(viewBinding.onboardingStepsFragmentViewPager.currentItem)
        }
    }

    private fun setupLottieAnimationIfNeeded() {
        with(viewBinding.onboardingStepsFragmentAnimation) {
            // The Lottie view is shown only for the base version.
            showOrHideByCondition(OnboardingVersion.getVersionByRemoteConfig() == OnboardingVersion.Base)
        }
    }

    private fun setupBackgroundColor() = viewBinding.root.setBackgroundColor(
        getColor(
            when (OnboardingVersion.getVersionByRemoteConfig()) {
                OnboardingVersion.Base -> R.color.colorSingleSurface
                else -> R.color.transparent
            }
        )
    )

    private fun getOnboardingStepsByRemoteConfig() =
        when (OnboardingVersion.getVersionByRemoteConfig()) {
            // Any version other than Base (of the two enum values, only Vivid) uses the video step
            // list.
            OnboardingVersion.Base -> OnboardingSteps.data
            else -> OnboardingVideoSteps.data
        }

    private fun getViewPagerSwipeDurationByRemoteConfig() =
        when (OnboardingVersion.isVideoVersion()) {
            true -> VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_FOR_VIDEO
            false -> VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_DEFAULT
        }

    private fun reportScreenIfPossible(position: Int) {
        // This runs each time a page comes to rest, so a screen is tracked again if the user
        // returns to it.
        onboardingSteps[position].analyticsTrackableScreen?.track()
    }

    private fun setPageTransformerBasedOnExperiment(viewPager: ViewPager2) {
        if (OnboardingVersion.isVideoVersion()) {
            viewPager.setPageTransformer { page, position ->
                page.setBidirectionTranslationX(-position * page.width)
                page.alpha = (1 - abs(position)).coerceIn(0f, 1f)
                page.showOrHideByCondition(page.alpha != 0f)
            }
        }
    }

    private fun setOffscreenPageLimitBasedOnExperiment(viewPager: ViewPager2) {
        if (OnboardingVersion.isVideoVersion()) {
            // Keeps up to two pages on each side of the current one attached.
            viewPager.offscreenPageLimit = 2
        }
    }

    private fun setSelectedColorBasedOnExperiment(pageIndicatorView: PageIndicatorView) {
        // White on the video version, primary text color otherwise.
        pageIndicatorView.selectedColor = pageIndicatorView.getColorByCondition(
            OnboardingVersion.isVideoVersion(),
            R.color.white,
            R.color.colorTextPrimary
        )
    }

    private fun setStepIndicatorPosition(position: Int) = viewBinding.onboardingStepsFragmentStepIndicator.setPosition(position)

    override fun scrollToNextStep() {
        // Re-enables user input before moving; the destination's isScrollable is reapplied when it
        // comes to rest.
        enableScroll()
        with(viewBinding.onboardingStepsFragmentViewPager) {
            // Advances one page over viewPagerSwipeDuration milliseconds using the project's
            // setCurrentItem extension.
            setCurrentItem(this.currentItem + 1, viewPagerSwipeDuration)
        }
    }
}
