/*
 * Holds a file-private log tag and a module-wide distance constant.
 */
package co.cyranex.cyranex.features.lightning.lightningModal.ui

private const val TAG = "LightningPremiumBottomSheet"

/**
 * 15 km × 1000 m/km = 15000 m.
 */
internal const val FIFTEEN_KM_IN_METERS = 15000
