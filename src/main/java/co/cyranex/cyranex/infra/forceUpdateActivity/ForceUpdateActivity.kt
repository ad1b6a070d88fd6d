/*
 * Shows an update screen whose button opens this app's Play Store listing. The binding must be
 * inflated in onCreate before setUpdateListener runs, because the listener is attached through
 * that binding.
 */
package co.cyranex.cyranex.infra.forceUpdateActivity

import android.os.Bundle
import co.cyranex.cyranex.databinding.ActivityForceUpdateBinding
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.utils.GooglePlayOpener

class ForceUpdateActivity : CyraNexActivity() {

    private lateinit var viewBinding: ActivityForceUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        this.setUpdateListener()
    }

    private fun setUpdateListener() {
        // Each tap opens the store listing again, and this activity is not finished here.
        viewBinding.forceUpdateActivityButton.setOnClickListener {
            GooglePlayOpener.openAppInPlayStore(this)
        }
    }
}
