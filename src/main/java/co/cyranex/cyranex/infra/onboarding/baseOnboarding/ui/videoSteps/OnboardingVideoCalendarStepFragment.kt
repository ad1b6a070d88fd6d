/*
 * Runs the calendar step of the video onboarding. The user either skips straight to the main
 * screen, or taps the button to get a Google sign-in intent from the view model. The sign-in
 * result comes back through onActivityResult and is handed to the view model for calendar
 * registration. The view model's signInCompleted stream then drives the button: Loading shows a
 * spinner, Error restores the button with a snackbar, and a true Success ends onboarding.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingVideoCalendarStepBinding
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.di.IOnboardingCalendarInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingCalendarViewModel
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.extensions.SnackbarUtils
import co.cyranex.statefulLiveData.core.StatefulData
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Request code that onActivityResult matches to route the sign-in result. It must differ from any
 * other request code this fragment starts activities with.
 */
private const val GOOGLE_SIGN_IN_REQUEST_CODE = 938103
/**
 * Passed to the snackbar as its tag.
 */
private const val TAG = "OnboardingVideoCalendarStepFragment"

class OnboardingVideoCalendarStepFragment : OnboardingVideoStepFragment(),
    IOnboardingCalendarInjectable {
    private val viewModel by component.viewModel<OnboardingCalendarViewModel>(this)
    private val onboardingViewModel by component.viewModel<OnboardingViewModel>(this)

    /**
     * Raw video resource this step supplies to its parent fragment type.
     */
    override val rawResourceId = R.raw.onboarding_events

    /**
     * Assigned in onCreateView. The setup calls in onViewCreated read it, so they must run after
     * inflation.
     */
    private lateinit var viewBinding: FragmentOnboardingVideoCalendarStepBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentOnboardingVideoCalendarStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSkipButton()
        setupSignInButton()
        observeSignInCompleted()
    }
    //STARTREGION private utils

    private fun observeSignInCompleted() = viewModel.signInCompleted.observe(viewLifecycleOwner) {
        when (it) {
            is StatefulData.Error -> reflectError()
            is StatefulData.Loading -> reflectLoading()
            is StatefulData.Success -> if (it.data) startMainActivityFlow()
        }
    }
    private fun reflectError() = viewBinding.fragmentOnboardingVideoCalendarStepButton.run {
        // hideProgress restores the button's current text, trimmed, as the label. Re-enabling the
        // button lets the user retry.
        hideProgress(text.toString().trim())
        isEnabled = true
        SnackbarUtils.showSnackbar(
            this,
            R.string.all_errortryagain,
            -1,
            TAG
        )
    }

    private fun reflectLoading() = viewBinding.fragmentOnboardingVideoCalendarStepButton.run {
        // The guard stops repeated Loading emissions from restarting the indicator. The spinner
        // reuses the button's text and text colour so the label looks unchanged.
        if (isProgressActive().not()) {
            showProgress {
                buttonText = text.toString().trim()
                progressColor = currentTextColor
            }
            isEnabled = false
        }
    }

    private fun setupSignInButton() =
        viewBinding.fragmentOnboardingVideoCalendarStepButton.setOnClickListener {
            Tracked.Onboarding.Events.EventsCTAClicked().track()
            activity?.let {
                // Only a Success emission launches the sign-in activity. Loading and error states
                // of this request are ignored here, and with no attached activity the tap does
                // nothing.
                viewModel.getGoogleSignInIntent(it).observeOnce(viewLifecycleOwner) {
                    if (it is StatefulData.Success)
                        startActivityForResult(it.data, GOOGLE_SIGN_IN_REQUEST_CODE)
                }
            }
        }

    private fun setupSkipButton() =
        viewBinding.fragmentOnboardingVideoCalendarStepSkipButton.setOnClickListener {
            Tracked.Onboarding.Events.EventsSkipped().track()
            startMainActivityFlow()
        }
    /**
     * Start the main activity and finish current activity
     */
    private fun startMainActivityFlow() {
        // The lifecycle scope runs these steps in order: the onboarding-finished call returns
        // before MainActivity starts. Finishing the host activity afterwards keeps back navigation
        // from returning to onboarding.
        lifecycleScope.launch {
            onboardingViewModel.onboardingFlowFinished(activity)
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        }
    }
    //ENDREGION

    //STARTREGION overrides
    override val textureView: TextureView get() = viewBinding.fragmentOnboardingVideoCalendarStepTexture

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            GOOGLE_SIGN_IN_REQUEST_CODE -> {
                // The result code is not inspected, so a cancelled sign-in also reaches the view
                // model, and data may be null. The outcome returns through signInCompleted.
                viewModel.registerToCalendarEvents(data)
            }
        }
    }
    //ENDREGION
}
