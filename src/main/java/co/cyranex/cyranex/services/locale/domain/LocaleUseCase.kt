/*
 * Implements the locale use case by passing each call straight to the injected repository, with no
 * caching or checks of its own.
 */
package co.cyranex.cyranex.services.locale.domain

import co.cyranex.cyranex.services.locale.data.ILocaleRepository
import java.util.Locale

class LocaleUseCase(private val localeRepository: ILocaleRepository): ILocaleUseCase {
    override suspend fun getUserLocale() = localeRepository.getUserLocale()

    override suspend fun setUserLocale(newLocale: Locale) {
        localeRepository.setUserLocale(newLocale)
    }
}
