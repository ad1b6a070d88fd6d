/*
 * Shows a dialog asking the user to save the currently selected location, optionally tied to an
 * activity id. open() passes that id in the arguments, and onCreateDialog hands it to the view
 * model. onViewCreated then wires both buttons and starts two coroutines on the view lifecycle
 * scope: one streams the body text, the other reads the selected location once to label the save
 * button. Saving tracks an analytics event, asks the view model to save and add the activity, then
 * opens the activities screen for that location and dismisses. Each coroutine logs any failure
 * except cancellation.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.DialogMissingSavedLocationBinding
import co.cyranex.cyranex.features.addActivities.ui.AddActivitiesFragment
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.di.IMissingSavedLocationInjectable
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.displayWidthPixels
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.concurrent.CancellationException

/**
 * Instances are created through open(), so they always carry the arguments bundle.
 */
private val WINDOW_HORIZONTAL_MARGIN = 16.dpToPx()

class MissingSavedLocationDialog : DialogFragment(), IMissingSavedLocationInjectable {

    companion object {
        private const val DIALOG_TAG = "MissingSavedLocationDialog"
        private const val KEY_ACTIVITY_ID = "ACTIVITY_ID"
        /**
         * A null activityId is still stored under the key, so getString later returns null and the
         * view model gets no activity.
         */
        fun open(hostFragment: Fragment, activityId: String? = null) =
            MissingSavedLocationDialog().apply {
                arguments = bundleOf(
                    KEY_ACTIVITY_ID to activityId
                )
            }.show(hostFragment.childFragmentManager, DIALOG_TAG)
    }

    private lateinit var viewBinding: DialogMissingSavedLocationBinding
    private val viewModel: MissingSavedLocationViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment calls onCreateDialog before onCreateView, so the id is set on the view
        // model before any button can be clicked.
        viewModel.activityId = arguments?.getString(KEY_ACTIVITY_ID)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogMissingSavedLocationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialogView()
        setupCloseButton()
        setupSaveButton()
        observeDialogContent()
        observeSelectedLocation()
    }

    private fun observeDialogContent() = viewLifecycleScope.launchAndForget {
        try {
            // collect suspends until the flow completes or the view scope is cancelled, and each
            // emission replaces the body text.
            viewModel.dialogContent.collect { content ->
                viewBinding.missingSavedLocationDialogBody.text = content
            }
        } catch (e: Throwable) {
            // Cancellation is the normal end when the view is destroyed, so only other failures
            // are logged.
            if (e !is CancellationException) {
                LoggerFactory.get.warning(DIALOG_TAG, "Failed to observe dialog content - $e")
            }
        }
    }

    private fun setupCloseButton() {
        viewBinding.missingSavedLocationDialogCloseButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setupSaveButton() {
        viewBinding.missingSavedLocationDialogSaveButton.setOnClickListener {
            viewLifecycleScope.launchAndForget {
                try {
                    // The event is tracked before saving, so it is recorded even when the save
                    // call then throws.
                    reportSaveEvent()
                    viewModel.saveSelectedLocationAndAddActivityIfExists()
                    // If the save call throws, this step is skipped and the dialog stays open,
                    // with the error only logged.
                    openActivitiesLibrary()
                } catch (e: Throwable) {
                    if (e !is CancellationException) {
                        LoggerFactory.get.warning(DIALOG_TAG, "Failed to handle save button click - $e")
                    }
                }
            }
        }
    }

    private fun observeSelectedLocation() = viewLifecycleScope.launchAndForget {
        try {
            // Falls back to the loading data while the location is still being resolved
            val locationWeatherData = when (val state = viewModel.selectedLocationFlow.firstDefinitiveState()) {
                is StatefulData.Success -> state.data
                is StatefulData.Loading -> state.loadingData as? LocationWeatherData
                else -> null
            }
            // Without a resolved name the button keeps the label from its layout.
            val name = locationWeatherData?.location?.name
                ?: return@launchAndForget

            // For example, the saved string "Save" and the location name "Paris" give the label
            // "Save Paris".
            viewBinding.missingSavedLocationDialogSaveButton.text = "${getString(R.string.all_save)} $name"
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                LoggerFactory.get.warning(DIALOG_TAG, "Failed to observe selected location - $e")
            }
        }
    }

    private fun reportSaveEvent() {
        Tracked.ActivitiesCard.Events.SaveLocationClicked()
            .track()
    }

    private suspend fun openActivitiesLibrary() {
        // When the view model has no selected location, nothing opens and the dialog stays
        // visible.
        val location = viewModel.getSelectedLocation() ?: return

        AddActivitiesFragment.open(
            hostFragment = this,
            requestLocation = location
        )
        dismiss()
    }

    private fun setupDialogView() {
        // With 16dp per side at density 3, this is 96px, so a 1080px-wide display gives a
        // 984px-wide dialog.
        val marginPixels = (WINDOW_HORIZONTAL_MARGIN * 2)
        val width = displayWidthPixels - marginPixels
        dialog?.window?.run {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Clears the window's default background, so only the inflated layout is drawn behind
            // the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.DialogTheme
        }
    }
}
