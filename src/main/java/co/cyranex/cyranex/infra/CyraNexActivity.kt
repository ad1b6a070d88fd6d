/*
 * Base activity that reapplies the app's current locale to its configuration each time it starts.
 */
package co.cyranex.cyranex.infra

import androidx.appcompat.app.AppCompatActivity

import co.cyranex.cyranex.utils.LocaleUtils

abstract class CyraNexActivity : AppCompatActivity() {
    override fun onStart() {
        super.onStart()
        LocaleUtils.updateConfig(this, LocaleUtils.currentLocale)
    }
}
