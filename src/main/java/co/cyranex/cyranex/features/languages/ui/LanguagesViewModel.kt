/*
 * Keeps the language picked on screen, logs every later assignment of it to analytics, and passes
 * a locale change on to the user use case.
 */
package co.cyranex.cyranex.features.languages.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.changedFromLanguage
import co.cyranex.cyranex.services.analytics.Tracked.changedToLanguage
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import java.util.Locale

class LanguagesViewModel(
    private val userUseCase: IUserUseCase
) : ViewModel() {

    var selectedLocale: Locale = userUseCase.userLocale
        set(value) {
            // The old value is read before the field is overwritten; swapping these two lines
            // would report the new language as both old and new.
            reportLanguageConfigured(selectedLocale, value)
            field = value
        }

    fun updateUserSelectedLanguage(newLocale: Locale, onComplete: () -> Unit) {
        // Compares against the JVM default locale, not the stored user locale; on a match it
        // completes without saving anything.
        if (Locale.getDefault() == newLocale) {
            onComplete()
            return
        }
        userUseCase.setUserLocale(newLocale, onComplete)
    }

    fun isLocaleChanged(): Boolean = userUseCase.userLocale != selectedLocale

    private fun reportLanguageConfigured(oldLocale: Locale, newLocale: Locale) {
        Tracked
            .Settings.Events.LanguageSelected()
            .changedFromLanguage(oldLocale.language)
            .changedToLanguage(newLocale.language)
            .track()
    }
}
