/*
 * Shows a generic onboarding step whose title, description and button text come from string
 * resource ids in its arguments. When the button is pressed, the step asks the parent fragment to
 * move on; that parent is captured in onAttach as IHaveScrollableList. The step's analytics screen
 * is tracked at most once per instance, on resume. The button is wired only when a parent was
 * found, so a step hosted elsewhere shows its text but its button does nothing.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.FragmentOnboardingSimpleStepBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.TrackableScreen
import com.github.razir.progressbutton.bindProgressButton

private const val TAG_RESOURCE_KEY = "tagResource"
private const val TITLE_RESOURCE_KEY = "titleResource"
private const val DESCRIPTION_RESOURCE_KEY = "descriptionResource"
private const val BUTTON_TEXT_RESOURCE_KEY = "buttonTextResource"
private const val IS_SCROLLABLE_KEY = "isScrollable"

class OnboardingSimpleStepFragment : CyraNexFragment(), IScrollableStepFragment {

    private lateinit var viewBinding: FragmentOnboardingSimpleStepBinding
    private var simpleStepAnalyticsScreenName: TrackableScreen? = null

    private var haveScrollableList: IHaveScrollableList? = null

    private var didReportScreen = false
    private var wasScrolledBefore = false
    private var isButtonClicked = false

    /**
     * Missing arguments and a missing key both give false.
     */
    override fun isScrollable(): Boolean = arguments?.getBoolean(IS_SCROLLABLE_KEY) ?: false

    private fun reportScreenIfNeeded() {
        // Stops the screen from being tracked again when the user returns to a step already seen;
        // a null screen name still sets the flag.
        if (didReportScreen) { return }
        didReportScreen = true
        simpleStepAnalyticsScreenName?.track()
    }

    private fun scrollToNextStep() {
        haveScrollableList?.run {
            scrollToNextStep()
            wasScrolledBefore = true
        }
    }

    private fun setupViews() {

        // Values that are absent or not Int are skipped, which leaves the layout's own text in
        // place.
        arguments?.apply {
            get(TITLE_RESOURCE_KEY)?.let {
                if (it is Int) {
                    viewBinding.onboardingSimpleStepFragmentTitle.setText(it)
                }
            }

            get(DESCRIPTION_RESOURCE_KEY)?.let {
                if (it is Int) {
                    viewBinding.onboardingSimpleStepFragmentDescription.setText(it)
                }
            }

            get(BUTTON_TEXT_RESOURCE_KEY)?.let {
                if (it is Int) {
                    viewBinding.onboardingSimpleStepFragmentButton
                        .setText(it)
                }
            }
        }

        // Without a parent there is nothing to scroll, so the progress binding and the click
        // listener are both skipped.
        haveScrollableList == null && return

        this@OnboardingSimpleStepFragment.bindProgressButton(viewBinding.onboardingSimpleStepFragmentButton)

        viewBinding.onboardingSimpleStepFragmentButton.setOnClickListener {
            // Example for a non-scrollable step: the first click finds isButtonClicked false, sets
            // it and scrolls, which sets wasScrolledBefore. Later clicks then take this first
            // branch and scroll each time.
            if (isScrollable() || wasScrolledBefore) {
                scrollToNextStep()
            }
            else {
                if (isButtonClicked) { return@setOnClickListener }
                isButtonClicked = true
                scrollToNextStep()
            }
        }
    }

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

    override fun onResume() {
        super.onResume()
        reportScreenIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }
}
