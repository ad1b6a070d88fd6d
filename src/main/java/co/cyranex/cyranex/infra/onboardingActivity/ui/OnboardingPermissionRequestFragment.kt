/*
 * Runs the onboarding step that asks for fine location permission through Dexter, then moves the
 * parent pager on. The main button opens the request and the skip button advances directly. Both
 * permission outcomes also advance, so every path leads to the next step. A grant also asks the
 * view model to refresh the device location and sends analytics. The parent must implement
 * IHaveScrollableList, captured in onAttach, or advancing silently does nothing.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.FragmentOnboardingPermissionRequestStepBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.onboardingActivity.di.IOnboardingPermissionRequestInjectable
import co.cyranex.cyranex.services.analytics.FacebookReporter
import co.cyranex.cyranex.services.analytics.Tracked
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingPermissionRequestFragment : CyraNexFragment(), IScrollableStepFragment,
    IOnboardingPermissionRequestInjectable {

    private var haveScrollableList: IHaveScrollableList? = null
    private lateinit var viewBinding: FragmentOnboardingPermissionRequestStepBinding

    private val viewModel: OnboardingPermissionRequestViewModel by viewModel()
    /**
     * Built during construction, but the viewModel delegate is only read once a grant arrives, so
     * it is not resolved here.
     */
    private val locationPermissionListener: PermissionListener = createLocationPermissionListener()

    private var isScrollable = false

    override fun isScrollable(): Boolean = isScrollable

    private fun createLocationPermissionListener(): PermissionListener {
        return object : PermissionListener {
            /**
             * A denial is tracked but does not hold up onboarding; the pager advances just as it
             * does on a grant.
             */
            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                Tracked.System.Events.LocationDeny().track()
                haveScrollableList?.scrollToNextStep()
            }

            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                // Refreshes the device location before the step is left, now that the permission
                // allows reading it.
                viewModel.refreshDeviceLocation()
                Tracked.System.Events.LocationAllow().track()
                FacebookReporter.report("OBLocationGranted", context)
                haveScrollableList?.scrollToNextStep()
            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest?,
                token: PermissionToken?
            ) {
                // Goes straight on to the system dialog without showing any rationale of its own.
                token?.continuePermissionRequest()
            }
        }
    }

    private fun setupListener() {
        viewBinding.onboardingPermissionRequestStepFragmentButton.setOnClickListener {
            Tracked.Onboarding.Events.PermissionsCTAClicked().track()
            showLocationPermissionRequest()
        }

        viewBinding.onboardingPermissionRequestStepFragmentSkipButton.setOnClickListener {
            Tracked.Onboarding.Events.PermissionsSkipped().track()
            haveScrollableList?.scrollToNextStep()
        }
    }

    private fun showLocationPermissionRequest() {
        // Dexter resolves the request against the activity and reports the outcome to the shared
        // listener built at construction.
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(locationPermissionListener)
            .check()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent that does not implement IHaveScrollableList leaves this null, and then every
        // advance call is a no-op.
        haveScrollableList = parentFragment as? IHaveScrollableList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentOnboardingPermissionRequestStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume rather than once, unlike the simple step.
        Tracked.Onboarding.Screens.Permissions().track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListener()
    }
}
