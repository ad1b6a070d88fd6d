/*
 * Keeps a fixed list of supported languages and maps the JVM default locale onto it, falling back
 * to English. It also applies a chosen locale to the process default and to a Context.
 * updateConfig sets the default locale, then changes the context's resource configuration in
 * place. On newer API levels it also builds a configuration context that carries a one-locale
 * LocaleList, and it returns a ContextWrapper around whichever context results. isCurrentLocaleRtl
 * follows whatever default locale updateConfig last set.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.View

import java.util.Locale

object LocaleUtils {
    val DEFAULT_LOCALE = Locale.ENGLISH

    val SPANISH = Locale("es", "")
    val HEBREW = Locale("he", "")
    val RUSSIAN = Locale("ru", "")
    val ARABIC = Locale("ar", "")
    val GREEK = Locale("el", "")
    val DUTCH = Locale("nl", "")
    val PORTUGUESE = Locale("pt", "")
    val UKRAINIAN = Locale("uk", "")

    /**
     * Sorting uses displayLanguage, which is rendered in the default locale when this object is
     * first initialized, so the list order depends on the locale active at that moment.
     */
    val LANGUAGES_LOCALES: List<Locale> =
            listOf(Locale.ENGLISH, Locale.GERMAN, SPANISH, Locale.FRENCH, HEBREW, RUSSIAN, ARABIC, GREEK, DUTCH, PORTUGUESE, UKRAINIAN)
                    .sortedBy { it.displayLanguage }

    val currentLocale: Locale
        get() = LANGUAGES_LOCALES.find {
            it.language == Locale.getDefault().language
        } ?: DEFAULT_LOCALE

    fun isCurrentLocaleRtl() =
            TextUtils.getLayoutDirectionFromLocale(currentLocale) == View.LAYOUT_DIRECTION_RTL

    fun updateConfig(context: Context?, newLocale: Locale): Context? {
        // This runs before the null check, so the process default locale changes even when no
        // context is given.
        Locale.setDefault(newLocale)

        if (context == null) return null

        val res = context.resources
        val config = context.resources.configuration

        config.setLocale(newLocale)
        res.updateConfiguration(config, res.displayMetrics)

        data class UpdatedContext(val context: Context) {
            fun updateLocale(locale: Locale): UpdatedContext {
                // The comparison is strictly greater than N, so on API 24 itself the unchanged
                // context is wrapped.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    val localeList = LocaleList(locale)
                    LocaleList.setDefault(localeList)

                    // The copy keeps setLocales from changing the configuration object that the
                    // resources already hold.
                    val configLocale = Configuration(config).apply {
                        setLocale(locale)
                        setLocales(localeList)
                    }

                    return UpdatedContext(context.createConfigurationContext(configLocale))
                } else return this
            }
        }

        // NOTE: Must be called only after all "updaters".
        fun UpdatedContext.toContextWrapper(): ContextWrapper {
            return ContextWrapper(context)
        }

        return UpdatedContext(context)
                // Use it for additional "updater".
                .updateLocale(newLocale)
                .toContextWrapper()
    }
}
