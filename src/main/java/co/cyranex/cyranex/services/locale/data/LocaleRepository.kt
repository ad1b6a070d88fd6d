/*
 * Keeps the user's locale, cached in memory after the first read and persisted as its language
 * code. Reads and writes both map the language onto the supported locales, falling back to the
 * default locale.
 */
package co.cyranex.cyranex.services.locale.data

import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.LocaleUtils
import java.util.Locale

class LocaleRepository(private val dataPersistor: ICyranexDataPersistor) : ILocaleRepository {

    private val UserLocalePersistKey = "userLocale"
    private var userLocale: Locale? = null

    override suspend fun getUserLocale(): Locale {
        // Once cached, the locale is returned without touching persistence again.
        userLocale?.let { return it }
        val locale = findLocaleByLanguageOrDefault(dataPersistor.loadAsString(UserLocalePersistKey))
            .also { userLocale = it }
        return locale
    }

    override suspend fun setUserLocale(newLocale: Locale) {
        // An unsupported language becomes the default locale, so the default's language code is
        // what gets cached and saved.
        val locale = findLocaleByLanguageOrDefault(newLocale.language)
        userLocale = locale
        dataPersistor.saveString(locale.language, UserLocalePersistKey)
    }

    private fun findLocaleByLanguageOrDefault(userLocaleLanguage: String?) =
        LocaleUtils.LANGUAGES_LOCALES.firstOrNull { it.language == userLocaleLanguage } ?: LocaleUtils.DEFAULT_LOCALE
}
