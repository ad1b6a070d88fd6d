/*
 * Base activity that applies the user's chosen locale to its context and offers one shared exit
 * toast. The locale comes from a use case injected through the activity injectable. It is applied
 * when the base context is attached and reapplied on create and on start.
 */
package co.cyranex.cyranex.infra.cyranexActivity.ui

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.cyranexActivity.di.ICyraNexActivityInjectable
import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.runBlockingSupervised

import org.rewedigital.katana.inject

abstract class CyraNexActivity : AppCompatActivity() {
    /**
     * Created in the constructor, so it already exists when attachBaseContext calls
     * updateBaseContextLocale; localeUseCase is resolved on first access.
     */
    private val injector = object : ICyraNexActivityInjectable {}.createInjector()

    private val localeUseCase: ILocaleUseCase by injector.inject()

    /**
     * Lazy so the toast is made once the activity can act as a context, and a single instance lets
     * cancel hide the toast that show displayed.
     */
    private val exitToast by lazy { Toast.makeText(this, R.string.all_exittoast, Toast.LENGTH_SHORT) }

    override fun attachBaseContext(newBase: Context?) {
        // The returned context becomes the base, so resources resolve with the user locale, while
        // a null base is passed through unchanged.
        super.attachBaseContext(updateBaseContextLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // The returned context is ignored here; the call reapplies the locale configuration to the
        // running activity.
        updateBaseContextLocale(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateBaseContextLocale(this)
    }

    override fun onStart() {
        super.onStart()
        updateBaseContextLocale(this)
    }

    fun tryShowExitToast() {
        exitToast.show()
    }

    fun tryCancelExitToast() {
        exitToast.cancel()
    }

    // Modifies the base context for this activity, with user chosen locale instead of system locale
    private fun updateBaseContextLocale(newBase: Context?): Context? {
        return newBase?.let {
            // Reads the user locale in a coroutine block, and the result of
            // LocaleUtils.updateConfig becomes the returned context.
            runBlockingSupervised {
                val locale = localeUseCase.getUserLocale()
                LocaleUtils.updateConfig(newBase, locale)
            }
        }
    }
}
