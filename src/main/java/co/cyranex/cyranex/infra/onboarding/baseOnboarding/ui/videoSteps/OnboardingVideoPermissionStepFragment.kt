/*
 * Runs the location-permission step of the video onboarding. The main button asks for fine and
 * coarse location through Dexter, using one listener built when the fragment is constructed. When
 * the user answers, the listener refreshes the device location on any grant and records an allow
 * or deny event. It moves to the next step either way. The skip button records a skip and moves on
 * without asking. Moving on goes through haveScrollableList, so while that is null the step stays
 * where it is.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingVideoPermissionStepBinding
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.di.IOnboardingPermissionRequestInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingPermissionRequestViewModel
import co.cyranex.cyranex.services.analytics.FacebookReporter
import co.cyranex.cyranex.services.analytics.Tracked

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingVideoPermissionStepFragment : OnboardingVideoStepFragment(),
    IOnboardingPermissionRequestInjectable {

    // ========================================================================
    // region Member vars
    // ========================================================================

    private lateinit var viewBinding: FragmentOnboardingVideoPermissionStepBinding
    /**
     * Obtained with the plain viewModel() delegate rather than through component as in the
     * calendar step.
     */
    private val viewModel: OnboardingPermissionRequestViewModel by viewModel()
    /**
     * Built once, at construction. It reads viewModel and context only inside its callbacks, so
     * creating it this early touches neither.
     */
    private val locationPermissionsListener: MultiplePermissionsListener = createLocationPermissionsListener()

    // endregion

    // ========================================================================
    // region Override
    // ========================================================================

    override val textureView: TextureView get() = viewBinding.fragmentOnboardingVideoPermissionStepTexture
    /**
     * Raw video resource this step supplies to its parent fragment type.
     */
    override val rawResourceId: Int = R.raw.onboarding_rain

    // endregion

    // ========================================================================
    // region Lifecycle
    // ========================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before setupListeners in onViewCreated, which reads this lateinit binding.
        viewBinding = FragmentOnboardingVideoPermissionStepBinding.inflate(
            inflater, container, false
        )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
    }

    // endregion

    // ========================================================================
    // region Privates
    // ========================================================================

    // ------------------------------------------------------------------------
    // region Location permissions
    // ------------------------------------------------------------------------

    private fun createLocationPermissionsListener(): MultiplePermissionsListener {
        return object : MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(
                permissionRequests: MutableList<PermissionRequest>,
                token: PermissionToken
            ) {
                // no rationale dialog required
                token.continuePermissionRequest()
            }

            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Any granted permission counts as allowed. For example, coarse granted with fine
                // denied still refreshes the location and reports LocationAllow.
                if (report.grantedPermissionResponses.isNotEmpty()) {
                    viewModel.refreshDeviceLocation()
                    Tracked.System.Events.LocationAllow().track()
                    // Also reports the grant to Facebook analytics, using the fragment's context.
                    FacebookReporter.report("OBLocationGranted", context)

                    // Both branches advance, so onboarding never stops on this step because of the
                    // user's answer.
                    haveScrollableList?.scrollToNextStep()
                } else {
                    Tracked.System.Events.LocationDeny().track()
                    // Denial moves on without refreshing the location.
                    haveScrollableList?.scrollToNextStep()
                }
            }
        }
    }

    private fun setupListeners() {
        // The tap is tracked before the request, so it is counted even if the user dismisses the
        // dialog.
        viewBinding.fragmentOnboardingVideoPermissionStepButton.setOnClickListener {
            Tracked.Onboarding.Events.PermissionsCTAClicked().track()
            showLocationPermissionRequest()
        }

        viewBinding.fragmentOnboardingVideoPermissionStepSkipButton.setOnClickListener {
            Tracked.Onboarding.Events.PermissionsSkipped().track()
            // Skipping advances without running Dexter, so no location refresh and no allow or
            // deny event occur.
            haveScrollableList?.scrollToNextStep()
        }
    }

    private fun showLocationPermissionRequest() {
        // Both permissions are requested together, so one report covers them. The shared listener
        // created at construction handles the answer.
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(locationPermissionsListener)
            .check()
    }

    // endregion

    // endregion
}
