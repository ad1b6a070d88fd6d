/*
 * A reusable onboarding step that takes its title, description and button text as resource IDs
 * from its arguments. Its button asks the parent IHaveScrollableList to move to the next step. The
 * parent is found in onAttach, and setupViews runs from onViewCreated. An analytics screen, if one
 * is set, is reported at most once per instance, on the first resume.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.FragmentOnboardingSimpleStepBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.TrackableScreen
import com.github.razir.progressbutton.bindProgressButton

class OnboardingSimpleStepFragment : CyraNexFragment(), IScrollableStepFragment {
    private var wasScrolledBefore = false
    /**
     * Blocks repeat clicks on a non-scrollable step until the first scroll has happened.
     */
    private var isButtonClicked = false
    private var didReportScreen = false
    private var haveScrollableList: IHaveScrollableList? = null

    private lateinit var viewBinding: FragmentOnboardingSimpleStepBinding

    /**
     * Missing arguments or a missing key give false.
     */
    override fun isScrollable(): Boolean = arguments?.getBoolean("isScrollable") ?: false

    /**
     * Nothing in this class assigns it; while it is null, no screen event is sent.
     */
    private var simpleStepAnalyticsScreenName: TrackableScreen? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        haveScrollableList = parentFragment as? IHaveScrollableList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentOnboardingSimpleStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        reportScreenIfNeeded()
    }

    private fun reportScreenIfNeeded() {
        if (!didReportScreen) {
            didReportScreen = true
            simpleStepAnalyticsScreenName?.track()
        }
    }

    @SuppressLint("ResourceType")
    private fun setupViews() {
        (arguments?.get("titleResource") as? Int)?.let {
            viewBinding.onboardingSimpleStepFragmentTitle.setText(it)
        }

        (arguments?.get("descriptionResource") as? Int)?.let {
            viewBinding.onboardingSimpleStepFragmentDescription.setText(it)
        }

        (arguments?.get("buttonTextResource") as? Int)?.let {
            viewBinding.onboardingSimpleStepFragmentButton.setText(it)
        }


        // Without a scrollable parent, the button gets no click handler and does nothing.
        haveScrollableList ?: return

        bindProgressButton(viewBinding.onboardingSimpleStepFragmentButton)

        viewBinding.onboardingSimpleStepFragmentButton.setOnClickListener {
            // Scrollable steps, and any step that has already scrolled, move on with every click.
            if (isScrollable() || wasScrolledBefore) {
                scrollToNextStep()
            } else {
                // Otherwise only the first click gets through.
                if (isButtonClicked) return@setOnClickListener

                isButtonClicked = true
                scrollToNextStep()
            }
        }
    }

    private fun scrollToNextStep() {
        // wasScrolledBefore is set only when a parent exists to scroll.
        haveScrollableList?.let {
            it.scrollToNextStep()
            wasScrolledBefore = true
        }
    }
}
