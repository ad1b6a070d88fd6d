/*
 * Shows the onboarding steps in a ViewPager2 and picks the step list, swipe duration, page
 * transformer, offscreen limit and colors from the onboarding version given by remote config. The
 * page-change callback drives the rest. When a page settles, it moves the step indicator, turns
 * user swiping on or off for that step, plays the step's Lottie frame range and tracks the screen.
 * While a swipe is under way, it scrubs the Lottie transition frames by the scroll offset.
 * lastViewPagerPositionAndOffset keeps the previous position plus offset between callback calls so
 * forward scrolls can be told apart from backward ones.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingStepsBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps.OnboardingVideoSteps
import co.cyranex.cyranex.infra.onboarding.infra.domain.OnboardingVersion
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.utils.extensions.setCurrentItem
import co.cyranex.cyranex.views.extensions.setPosition
import co.cyranex.core.extensions.setBidirectionTranslationX
import co.cyranex.core.extensions.showOrHideByCondition

import com.airbnb.lottie.LottieAnimationView
import com.rd.PageIndicatorView

import kotlin.math.abs

private const val TAG = "OnboardingStepsFragment"
private const val VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_DEFAULT = 750L
private const val VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_FOR_VIDEO = 1000L

class OnboardingStepsFragment : CyraNexFragment(), IHaveScrollableList {

    /**
     * Lazy, so remote config is first read when setupViewPager maps the steps during
     * onViewCreated. After that the list stays fixed for the fragment's life.
     */
    private val onboardingSteps by lazy { getOnboardingStepsByRemoteConfig() }
    private val viewPagerSwipeDuration by lazy { getViewPagerSwipeDurationByRemoteConfig() }

    private lateinit var onboardingStepAdapter: OnboardingStepAdapter
    private lateinit var viewBinding: FragmentOnboardingStepsBinding
    /**
     * Page index plus fraction from the last scroll event. For example, 1.4 means 40% of the way
     * from page 1 to page 2. It is 0f only before any scroll or when resting on page 0.
     */
    private var lastViewPagerPositionAndOffset = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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

    /**
     * Input is re-enabled first because the current step may have locked swiping through
     * setScrollForPosition.
     */
    override fun scrollToNextStep() {
        enableScroll()

        viewBinding.onboardingStepsFragmentViewPager.apply {
            setCurrentItem(currentItem + 1, viewPagerSwipeDuration)
        }
    }

    private fun getViewPagerSwipeDurationByRemoteConfig() =
        if (OnboardingVersion.isVideoVersion()) VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_FOR_VIDEO else VIEW_PAGER_SWIPE_DURATION_MILLISECONDS_DEFAULT

    private fun setupViewPager() {

        //Setup view pager & adapter
        onboardingStepAdapter =
            OnboardingStepAdapter(onboardingSteps.map { it.stepFragmentCreationFunction }, this)
        viewBinding.onboardingStepsFragmentViewPager.apply {
            adapter = onboardingStepAdapter
            setPageTransformerBasedOnExperiment(this)
            registerOnPageChangeCallback(createOnPageChangedListener())
            setOffscreenPageLimitBasedOnExperiment(this)
        }
    }

    private fun setOffscreenPageLimitBasedOnExperiment(viewPager: ViewPager2) {
        if (OnboardingVersion.isVideoVersion()) {
            // Keeps two pages on each side alive, so nearby video step fragments are not torn down
            // and rebuilt as the user swipes.
            viewPager.offscreenPageLimit = 2
        }
    }

    private fun setPageTransformerBasedOnExperiment(viewPager: ViewPager2) {
        if (OnboardingVersion.isVideoVersion()) {
            // The translation cancels the pager's normal slide, so pages stay in place and
            // cross-fade instead. For example, position 0.25 gives alpha 0.75, and at |position|
            // of 1 or more alpha is 0 and the page is hidden.
            viewPager.setPageTransformer { page, position ->
                page.setBidirectionTranslationX(page.width * -position)
                page.alpha = (1 - abs(position)).coerceIn(0f, 1f)
                page.showOrHideByCondition(page.alpha != 0f)
            }
        }
    }

    private fun setStepIndicatorPosition(position: Int) {
        viewBinding.onboardingStepsFragmentStepIndicator.setPosition(position)
    }

    private fun createOnPageChangedListener(): ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

                // A zero offset means the pager rests exactly on a page. Any other value means a
                // swipe is in progress between position and position + 1.
                if (isNewPageSelected(positionOffset)) {
                    setStepIndicatorPosition(position)
                    setScrollForPosition(position)
                    playStepAnimation(position, positionOffset)
                    reportScreenIfPossible(position)
                } else {
                    progressTransitionAnimation(position, positionOffset)
                }

                // Stored after the branch so shouldPlayStepAnimation compares against the previous
                // event, not the current one.
                lastViewPagerPositionAndOffset = position + positionOffset
            }


            private fun progressTransitionAnimation(position: Int, positionOffset: Float) {
                // During a swipe, position is the left-hand page, so its transition range is used.
                // Steps without a range leave the animation alone.
                val transitionAnimationFrameRange =
                    onboardingSteps[position].transitionAnimationFrameRange
                        ?: return

                viewBinding.onboardingStepsFragmentAnimation.apply {
                    cancelAnimation()
                    resetMinAndMaxFrames()

                    // Cancelling and widening the frame limits first keeps a leftover step range
                    // from clamping progress. For example, range 30..60 with maxFrame 120 and
                    // offset 0.5 gives 0.25 + 0.25 × 0.5 = 0.375, which is frame 45.
                    val maxFrame = maxFrame
                    progress = transitionAnimationFrameRange.first / maxFrame +
                            (transitionAnimationFrameRange.last - transitionAnimationFrameRange.first) / maxFrame * positionOffset
                }
            }

            private fun playStepAnimation(position: Int, positionOffset: Float) {
                val animationFrameRange = onboardingSteps[position].animationFrameRange
                if (animationFrameRange == null || !shouldPlayStepAnimation(
                        position,
                        positionOffset
                    )
                ) {
                    return
                }

                viewBinding.onboardingStepsFragmentAnimation.apply {
                    setMinAndMaxFrame(animationFrameRange.first, animationFrameRange.last)
                    playAnimation()
                }
            }

            private fun LottieAnimationView.resetMinAndMaxFrames() {
                // Int.MAX_VALUE as the upper bound lets the whole composition be reached again
                // after a step's min/max clamp.
                setMinAndMaxFrame(0, Int.MAX_VALUE)
            }

            private fun shouldPlayStepAnimation(position: Int, positionOffset: Float): Boolean {
                // Plays on the first settle, or when the page was reached by scrolling forward.
                // Coming from 0.7 to 1.0 plays, but settling back from 1.3 to 1.0 does not replay.
                return lastViewPagerPositionAndOffset == 0f || isScrollingForeword(
                    position,
                    positionOffset
                )
            }

            private fun isScrollingForeword(position: Int, positionOffset: Float) =
                position + positionOffset > lastViewPagerPositionAndOffset

            private fun isNewPageSelected(positionOffset: Float) = positionOffset == 0f
        }

    private fun reportScreenIfPossible(position: Int) {
        // Steps without a trackable screen report nothing.
        onboardingSteps[position]
            .analyticsTrackableScreen?.track()
    }

    private fun setupStepIndicator() {
        viewBinding.onboardingStepsFragmentStepIndicator.apply {
            count = onboardingSteps.size
            setSelectedColorBasedOnExperiment(this)
            // The count is set before the position so the indicator can show the pager's current
            // item.
            setStepIndicatorPosition(viewBinding.onboardingStepsFragmentViewPager.currentItem)
        }
    }

    private fun setupLottieAnimationIfNeeded() {
        // The Lottie view is visible only for the Base version; every other version hides it.
        viewBinding.onboardingStepsFragmentAnimation.showOrHideByCondition(
            OnboardingVersion.getVersionByRemoteConfig() == OnboardingVersion.Base
        )
    }

    private fun setupBackgroundColor() {
        viewBinding.root.setBackgroundColor(
            getColor(
                when (OnboardingVersion.getVersionByRemoteConfig()) {
                    OnboardingVersion.Base -> R.color.colorSingleSurface
                    else -> R.color.transparent
                }
            )
        )
    }

    private fun setSelectedColorBasedOnExperiment(pageIndicatorView: PageIndicatorView) {
        pageIndicatorView.selectedColor = pageIndicatorView.getColorByCondition(
            OnboardingVersion.isVideoVersion(),
            trueColorResourceId = R.color.white,
            falseColorResourceId =  R.color.colorTextPrimary
        )
    }

    private fun setScrollForPosition(position: Int) {
        // Runs on every settle, so a non-scrollable step blocks swiping until scrollToNextStep
        // turns input back on.
        if (onboardingSteps[position].isScrollable) {
            enableScroll()
        } else {
            disableScroll()
        }
    }

    /**
     * Base uses OnboardingSteps, and every other version falls back to the video steps.
     */
    private fun getOnboardingStepsByRemoteConfig() =
        when (OnboardingVersion.getVersionByRemoteConfig()) {
            OnboardingVersion.Base -> OnboardingSteps.data
            else -> OnboardingVideoSteps.data
        }

    private fun enableScroll() {
        viewBinding.onboardingStepsFragmentViewPager.isUserInputEnabled = true
    }

    private fun disableScroll() {
        viewBinding.onboardingStepsFragmentViewPager.isUserInputEnabled = false
    }
}
