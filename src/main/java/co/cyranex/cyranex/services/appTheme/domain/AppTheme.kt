/*
 * Theme choices the user can pick, made serializable with kotlinx.serialization.
 */
package co.cyranex.cyranex.services.appTheme.domain

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.serialization.Serializable

@Serializable
enum class AppTheme {
    Light,
    Dark,
    SetByBatterySaver,
    UseSystemDefault;

    /**
     * The when is exhaustive, so adding a constant fails compilation until it is given a
     * night-mode value.
     */
    val nightModeConst
        get() = when (this) {
            Light -> AppCompatDelegate.MODE_NIGHT_NO
            Dark -> AppCompatDelegate.MODE_NIGHT_YES
            SetByBatterySaver -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            UseSystemDefault -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
}
