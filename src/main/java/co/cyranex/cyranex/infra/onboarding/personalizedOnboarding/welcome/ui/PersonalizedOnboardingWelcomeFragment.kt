/*
 * Runs the welcome screen of the personalized onboarding: it records when the flow started, plays
 * a timed two-title sequence and later reveals the call-to-action button. All timings are posted
 * on the root view after the view is created. Two of the delays come from remote config in
 * seconds. Clicking the button tracks an event and fades into the onboarding container screen.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.welcome.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingWelcomeBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.show
import co.cyranex.hypui.dpToPx
import java.util.Date

/**
 * How far below its place a title starts when it enters, and how far up it leaves.
 */
private val TITLES_TRANSLATION_PX = 24.dpToPx

class PersonalizedOnboardingWelcomeFragment : CyraNexFragment() {

    companion object {
        /**
         * Shared across instances and overwritten each time a welcome fragment is created. Reading
         * it before any onCreate throws, because it is lateinit.
         */
        lateinit var onboardingFlowStartDate: Date
    }

    private lateinit var viewBinding: FragmentPersonalizedOnboardingWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onboardingFlowStartDate = SystemDate.now()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPersonalizedOnboardingWelcomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitles()
        setupActionButton()
        showActionButton()
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so coming back to this screen counts the view again.
        Tracked.POB.Screens.Welcome().track()
    }

    /**
     * Timeline: the first title starts entering at 500 ms. At the configured delay, for example 3
     * seconds = 3000 ms, it slides up and fades out over 500 ms. Only when that ends does the
     * second title enter.
     */
    private fun setupTitles() {
        viewBinding.root.postDelayed({
            startIntroAnimation(viewBinding.personalizedOnboardingWelcomeFragmentFirstTitle)
        }, 500L)

        viewBinding.root.postDelayed({
            viewBinding
                .personalizedOnboardingWelcomeFragmentFirstTitle
                .animate()
                .setDuration(500L)
                .translationY(-TITLES_TRANSLATION_PX)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    // Once the first title has faded out, bring in the second one
                    override fun onAnimationEnd(animation: Animator) {
                        startIntroAnimation(viewBinding.personalizedOnboardingWelcomeFragmentSecondTitle)
                    }
                })
        }, (RemoteConfigManager.config.personalizedOnboardingWelcomeSecondTitleDelaySeconds * 1000).toLong())
    }

    /**
     * Resets the view to transparent and shifted down before showing it, so it always slides up
     * into place from the same start over 500 ms.
     */
    private fun startIntroAnimation(view: View) {
        view.alpha = 0f
        view.translationY = TITLES_TRANSLATION_PX
        view.show()
        view.animate()
            .setDuration(500L)
            .translationY(0f)
            .alpha(1f)
    }

    private fun setupActionButton() {
        viewBinding.personalizedOnboardingWelcomeFragmentActionButton.setOnClickListener {
            Tracked.POB.Events.WelcomeCTAClicked().track()
            // The navigation target and fade options are fixed, so pressing back returns to this
            // fragment with its timeline restarting on view creation.
            findNavController().navigate(
                resId = R.id.personalizedOnboardingContainerFragment,
                NavigationUtils.fadeNavOptions
            )
        }
    }

    /**
     * Runs on its own timer from view creation, independent of the title sequence, so the button
     * may appear before or after the second title.
     */
    private fun showActionButton() {
        viewBinding.root.postDelayed({
            viewBinding.personalizedOnboardingWelcomeFragmentActionButton.show()
        }, (RemoteConfigManager.config.personalizedOnboardingWelcomeCtaDelaySeconds * 1000).toLong())
    }
}
