/*
 * Runs an onboarding step that plays a rain video on this fragment's texture view and offers a
 * location-permission button plus a skip button. Tapping the permission button logs an event and
 * asks Dexter to check fine location with one shared listener. A grant refreshes device location
 * through the view model, logs and reports the grant, then advances. A denial logs and advances,
 * while skip advances without any request. Advancing goes through haveScrollableList, so nothing
 * moves when it is null.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui.videoSteps

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentOnboardingVideoPermissionStepBinding
import co.cyranex.cyranex.infra.onboardingActivity.di.IOnboardingPermissionRequestInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingPermissionRequestViewModel
import co.cyranex.cyranex.services.analytics.FacebookReporter
import co.cyranex.cyranex.services.analytics.Tracked
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingVideoPermissionStepFragment : OnboardingVideoStepFragment(), IOnboardingPermissionRequestInjectable {
    private lateinit var viewBinding: FragmentOnboardingVideoPermissionStepBinding

    /**
     * Resolved lazily, so the listener below can reference it at construction without touching the
     * view model until a callback fires.
     */
    private val viewModel: OnboardingPermissionRequestViewModel by viewModel()

    override val rawResourceId: Int = R.raw.onboarding_rain

    private val locationPermissionListener = createLocationPermissionListener()

    private fun createLocationPermissionListener() = object: PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse) {
            viewModel.refreshDeviceLocation()
            Tracked.System.Events.LocationAllow().track()
            FacebookReporter.report("OBLocationGranted", context)
            // The safe call means a missing scrollable list leaves the user on this step after
            // granting.
            this@OnboardingVideoPermissionStepFragment.haveScrollableList?.scrollToNextStep()
        }
        override fun onPermissionDenied(response: PermissionDeniedResponse) {

            Tracked.System.Events.LocationDeny().track()
            this@OnboardingVideoPermissionStepFragment.haveScrollableList?.scrollToNextStep()
        }
        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
            // Continues straight to the system dialog instead of showing a custom rationale.
            token?.continuePermissionRequest()
        }
    }

    /**
     * Reads the lateinit binding, so calling this before onCreateView throws.
     */
    override fun getTextureView(): TextureView {
        return viewBinding.fragmentOnboardingVideoPermissionStepTexture
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment returns the root itself.
        this.viewBinding = FragmentOnboardingVideoPermissionStepBinding.inflate(inflater,
            container,
            false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are wired only after the base class has finished its own view setup.
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        viewBinding.fragmentOnboardingVideoPermissionStepButton.setOnClickListener {
            Tracked.Onboarding.Events.PermissionsCTAClicked().track()
            showLocationPermissionRequest()
        }
        viewBinding.fragmentOnboardingVideoPermissionStepSkipButton.setOnClickListener {
            Tracked.Onboarding.Events.PermissionsSkipped().track()
            this.haveScrollableList?.scrollToNextStep()
        }
    }

    private fun showLocationPermissionRequest() {
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(locationPermissionListener).check()
    }
}
