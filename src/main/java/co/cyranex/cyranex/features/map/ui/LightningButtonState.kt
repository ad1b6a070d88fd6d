package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.views.announcingToggleButton.AnnouncingToggleButtonState
import co.cyranex.hypmap.lightning.domain.LightningMapItem
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * Creates the lightning button state from the lightning data and both flags.
 */
private suspend fun MapViewModel.lightningButtonState(
    data: StatefulData<List<LightningMapItem>>?,
    isVisible: Boolean,
    isDataEnabledAndOpen: Boolean
): AnnouncingToggleButtonState<List<LightningMapItem>>? =
    createLightningButtonState(data, isVisible, isDataEnabledAndOpen)
