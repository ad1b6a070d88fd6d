package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.hypmap.lightning.domain.LightningMapItem

/**
 * Maps a lightning response to lightning map items.
 */
private suspend fun MapViewModel.mapLightningsResponse(response: CCLightningsResponse?): List<LightningMapItem> =
    response?.let { createLightningMapItems(it) }.orEmpty()
