/*
 * Renders a full-screen connectivity error overlay whose visibility and try-again button follow a
 * ConnectivityErrorViewModel. bind obtains that view model from the injector for the host fragment
 * and launches two collectors on the fragment's viewLifecycleScope: one collector toggles the
 * button, the other toggles visibility. Showing happens immediately. Hiding is routed through a
 * ThresholdExecutor, and a later show cancels any pending hide. Until bind is called, the overlay
 * keeps the hidden, button-enabled state set in init.
 */
package co.cyranex.cyranex.features.connectivityError.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.databinding.ViewConnectivityErrorBinding
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.di.IConnectivityErrorViewInjectable
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.thresholdExecutor.ThresholdExecutor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import org.rewedigital.katana.Component
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

class ConnectivityErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IConnectivityErrorViewInjectable {

    private val injector: Component by lazy { createInjector() }

    private val viewBinding: ViewConnectivityErrorBinding =
        ViewConnectivityErrorBinding.inflate(context.inflater, this, true)

    /**
     * Only the hide path feeds this executor, so its data is always false in practice; null data
     * is ignored rather than treated as hide.
     */
    private val visibilityChangerThresholdExecutor = ThresholdExecutor<Boolean> { shouldShow ->
        if (shouldShow != null) showOrHideByCondition(shouldShow)
    }

    /**
     * Starts with an enabled button, and requests hiding through the executor like any later hide.
     */
    init {
        applyTryAgainButtonEnabledByStatus(ConnectivityStatus.Online)
        applyViewVisibility(false)
        // Returning true consumes every touch that reaches the overlay, so it is not passed on to
        // views beneath it.
        blockTouches()
    }

    private fun blockTouches() {
        setOnTouchListener { _, _ -> true }
    }

    /**
     * With the default flowOf(false), the overlay shows whenever the view model reports offline,
     * because no offline data is assumed.
     */
    fun bind(hostFragment: Fragment, isThereDataForOfflineMode: Flow<Boolean> = flowOf(false)) {
        // The view model is resolved for hostFragment, so repeated binds with the same fragment
        // may share one instance.
        val viewModel = injector.viewModelNow<ConnectivityErrorViewModel>(hostFragment)
        viewModel.setIsThereDataForOffline(isThereDataForOfflineMode)
        observeConnectivityState(viewModel, hostFragment)
        observeShouldShowConnectivityErrorScreen(viewModel, hostFragment)
        setClickListeners(viewModel)
    }

    private fun setClickListeners(viewModel: ConnectivityErrorViewModel) {
        viewBinding.connectivityErrorViewTryAgain.setOnClickListener {
            viewModel.refreshConnectivityState()

            // region Analytics
            with(Tracked) {
                Tracked.Offline.Events.TryAgainClicked().type("Screen").track()
            }
            // endregion
        }
    }

    private fun observeConnectivityState(
        viewModel: ConnectivityErrorViewModel,
        hostFragment: Fragment
    ) {
        hostFragment.viewLifecycleScope.launchWhenStarted {
            viewModel.connectivityState.collect { connectivityStatus ->
                applyTryAgainButtonEnabledByStatus(connectivityStatus)
            }
        }
    }

    private fun observeShouldShowConnectivityErrorScreen(
        viewModel: ConnectivityErrorViewModel,
        hostFragment: Fragment
    ) {
        hostFragment.viewLifecycleScope.launchWhenStarted {
            viewModel.shouldShowConnectivityErrorScreen.collect { shouldShow ->
                applyViewVisibility(shouldShow)
            }
        }
    }

    private fun applyViewVisibility(shouldShow: Boolean) {
        if (shouldShow) {
            // Cancelling first keeps an earlier pending hide from running after this show and
            // hiding the overlay again.
            visibilityChangerThresholdExecutor.cancelPendingExecution()
            showOrHideByCondition(true)
        } else {
            visibilityChangerThresholdExecutor.executeWithData(false)
        }
    }

    private fun applyTryAgainButtonEnabledByStatus(connectivityStatus: ConnectivityStatus) {
        viewBinding.connectivityErrorViewTryAgain.apply {
            // Only TryingToConnect disables the button; Online and every other status leave it
            // enabled.
            isEnabled = connectivityStatus != ConnectivityStatus.TryingToConnect
            // Disabled buttons are dimmed to 30% opacity; this is read after isEnabled is assigned
            // above.
            alpha = if (isEnabled) 1f else 0.3f
        }
    }
}
