/*
 * An onboarding step that asks for fine and coarse location permission when its main button is
 * tapped, or lets the user skip. The parent is found in onAttach and the binding is made in
 * onCreateView. Click handlers are wired in onViewCreated. Every path ends by asking the parent to
 * scroll to the next step. When any permission is granted, the step also refreshes the device
 * location through the view model. Each choice and result is tracked for analytics.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.FragmentOnboardingPermissionRequestStepBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.di.IOnboardingPermissionRequestInjectable
import co.cyranex.cyranex.services.analytics.Tracked
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import org.rewedigital.katana.androidx.viewmodel.viewModel

class OnboardingPermissionRequestFragment : CyraNexFragment(),
    IScrollableStepFragment, IOnboardingPermissionRequestInjectable {

    /**
     * Nothing in this class sets it, so the step always reports itself as not scrollable.
     */
    private var isScrollable = false
    /**
     * Null when the parent fragment does not implement IHaveScrollableList, and then every
     * scrollToNextStep call below does nothing.
     */
    private var haveScrollableList: IHaveScrollableList? = null

    private val viewModel: OnboardingPermissionRequestViewModel by viewModel()

    /**
     * Built once per instance. It reads viewModel and haveScrollableList only when a result
     * arrives, so their state at construction time does not matter.
     */
    private val locationPermissionsListener = createLocationPermissionsListener()

    private lateinit var viewBinding: FragmentOnboardingPermissionRequestStepBinding

    override fun isScrollable(): Boolean = isScrollable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        haveScrollableList = this.parentFragment as? IHaveScrollableList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            FragmentOnboardingPermissionRequestStepBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first.
        Tracked.Onboarding.Screens.Permissions().track()
    }

    private fun createLocationPermissionsListener(): MultiplePermissionsListener =
        object : MultiplePermissionsListener {
            override fun onPermissionRationaleShouldBeShown(
                permissionRequests: MutableList<PermissionRequest>,
                token: PermissionToken
            ) {
                // Goes on without showing any rationale, so the system prompt appears straight
                // away.
                token.continuePermissionRequest()
            }

            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Counts as allowed if either permission was granted; for example, coarse only
                // still refreshes the location.
                if (report.grantedPermissionResponses.isNotEmpty()) {
                    viewModel.refreshDeviceLocation()
                    Tracked.System.Events.LocationAllow().track()
                    haveScrollableList?.scrollToNextStep()
                } else {
                    // A denial still moves on, so the flow never stops at this step.
                    Tracked.System.Events.LocationDeny().track()
                    haveScrollableList?.scrollToNextStep()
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
        // Both permissions go in one request, and the outcome comes back to onPermissionsChecked
        // in locationPermissionsListener.
        Dexter.withActivity(activity)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(locationPermissionsListener)
            .check()
    }
}
