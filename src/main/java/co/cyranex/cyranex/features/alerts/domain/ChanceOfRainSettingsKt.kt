/*
 * Maps each chance-of-rain level to its display string resource id; because the when is used as an
 * exhaustive expression, adding a level will not compile until it gets a string here.
 */
@file:JvmName("ChanceOfRainSettingsKt")

package co.cyranex.cyranex.features.alerts.domain

import co.cyranex.cyranex.R

val ChanceOfRainSettings.stringRes: Int
    get() {
        return when (this) {
            ChanceOfRainSettings.Low -> R.string.alertscenter_poplow
            ChanceOfRainSettings.Medium -> R.string.alertscenter_popmedium
            ChanceOfRainSettings.High -> R.string.alertscenter_pophigh
            ChanceOfRainSettings.VeryHigh -> R.string.alertscenter_popveryhigh
        }
    }
