/*
 * Screen asking the user to exempt the app from battery optimisation. It closes itself once the
 * exemption is in place: onResume checks it, so coming back from the system settings after
 * granting it dismisses the screen. The skip button closes it at once.
 */
package co.cyranex.cyranex.features.disableBatteryOptimisation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.cyranex.cyranex.databinding.ActivityDisableBatteryOptimisationBinding
import co.cyranex.cyranex.utils.BatteryOptimisationsUtils

class DisableBatteryOptimisationActivity : AppCompatActivity() {

  //region Lateinit Variables
  private lateinit var viewBinding: ActivityDisableBatteryOptimisationBinding
  //endregion


  //region Android LifeCycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewBinding = ActivityDisableBatteryOptimisationBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    setListeners()
  }

  override fun onResume() {
    super.onResume()

    if (BatteryOptimisationsUtils.isIgnoringBatteryOptimizations(this)) finish()
  }
  //endregion


  //region Listeners
  private fun setListeners() {
    viewBinding.disableBatteryOptimisationActivityButton.setOnClickListener { handleDisableClick() }
    viewBinding.disableBatteryOptimisationActivitySkipButton.setOnClickListener { finish() }
  }

  private fun handleDisableClick() {
    // When the helper returns false, no settings screen was opened, so the activity finishes
    // instead of leaving the user on this screen.
    if (!BatteryOptimisationsUtils.goToOptimizationScreenIfNeeded(this))
      finish()
  }
  //endregion
}
