/*
 * A bottom sheet that lists alert types for the user to pick and sends the checked ones to the
 * view model. onViewCreated shows the loader, wires the close and update buttons and attaches the
 * adapter. It then starts a coroutine that asks the view model for the initial models and hands
 * them to the adapter. Loader visibility goes through a ThresholdExecutor with a 1000 ms
 * threshold, and both hide paths also call setLoaderState directly. The update button reads the
 * checked models from the adapter, launches the update and dismisses the sheet.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.databinding.SheetAlertsUpdaterBinding
import co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.di.IAlertsUpdaterInjectable
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel

class AlertsUpdaterBottomSheet : CyranexBottomSheetFragment(), IAlertsUpdaterInjectable {
    private val viewModel by viewModel<AlertsUpdaterViewModel>()

    /**
     * This is assigned in onCreateView, so any method that touches it, including setLoaderState,
     * must run after that.
     */
    private lateinit var viewBinding: SheetAlertsUpdaterBinding

    private val alertsUpdaterAdapter = AlertsUpdaterAdapter()

    override val tagName = "AlertsUpdaterBottomSheet"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SheetAlertsUpdaterBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLoaderState(shouldShow = true)

        setCloseButton()
        setUpdateButton()

        setList()
        observeAlertTypes()
    }

    /**
     * setLoaderState takes a nullable Boolean and treats null as hide.
     */
    private val loaderStateThresholdExecutor = ThresholdExecutor(
        timeThresholdMilliseconds = 1000,
        task = ::setLoaderState
    )

    private fun updateLoaderState(shouldShow: Boolean) =
        loaderStateThresholdExecutor.executeWithData(shouldShow)

    private fun setLoaderState(shouldShow: Boolean?) =
        viewBinding.alertsUpdaterSheetLoadingLayout.root
            .showOrHideByCondition(shouldShow ?: false)

    private fun setUpdateButton() =
        viewBinding.alertsUpdaterSheetUpdateButton.setOnClickListener {
            onUpdateButtonClicked()
        }

    /**
     * The checked models are read before dismissing, and an empty list is passed when none are
     * checked.
     */
    private fun onUpdateButtonClicked() {
        viewModel.launchUpdateAlerts(
            alertsUpdaterAdapter.getCheckedSelectableAlertUIModels()
        )
        dismiss()
    }

    private fun setCloseButton() {
        viewBinding.alertsUpdaterSheetCloseButton.setOnClickListener {
            dismiss()
        }
    }

    private fun observeAlertTypes() {
        // Runs on the fragment's lifecycle scope, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            try {
                val selectableAlertUIModels = viewModel.createInitialSelectableAlertUIModels()
                alertsUpdaterAdapter.setSelectableAlertUIModels(selectableAlertUIModels)

                updateLoaderState(shouldShow = false)
                // The loader is also hidden directly, so it goes away at once, whatever the
                // executor does with the queued value.
                setLoaderState(shouldShow = false)
            } catch (e: Throwable) {
                // On failure the list stays empty and the loader is hidden. The error is only
                // logged.
                updateLoaderState(shouldShow = false)
                setLoaderState(shouldShow = false)
                // Includes the exception's string form in the message under the sheet's tag name.
                LoggerFactory.get.error("AlertsUpdaterBottomSheet", "Failed to observe alert types - $e")
            }
        }
    }

    private fun setList() {
        viewBinding.alertsUpdaterSheetList.apply {
            layoutManager = LinearLayoutManager(
                /* context = */ context,
                /* orientation = */ LinearLayoutManager.VERTICAL,
                /* reverseLayout = */ false
            )
            adapter = alertsUpdaterAdapter
        }
    }
}
