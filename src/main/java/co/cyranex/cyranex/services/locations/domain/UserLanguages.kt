package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.utils.LocaleUtils
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
class UserLanguages(
    /**
     * An ISO 639-1 two-letter language code.
     */
    val language: String,
    /**
     * The name of the language in English.
     */
    val displayLanguage: String,
    /**
     * An ISO 639-2/T three-letter language code.
     */
    val isO3Language: String
) {
    companion object {
        /**
         * The display name is always in English, whatever the default locale. isO3Language throws
         * MissingResourceException when the locale has no three-letter code.
         */
        fun createFromLocale(locale: Locale): UserLanguages =
            UserLanguages(
                language = locale.language,
                displayLanguage = locale.getDisplayLanguage(Locale.ENGLISH),
                isO3Language = locale.isO3Language
            )

        fun getCurrentUserLanguages(): UserLanguages =
            createFromLocale(LocaleUtils.currentLocale)
    }
}
