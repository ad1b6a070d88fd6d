/*
 * Exposes suspending get and set of the user's locale to callers.
 */
package co.cyranex.cyranex.services.locale.domain

import java.util.Locale

interface ILocaleUseCase {
    suspend fun getUserLocale(): Locale

    suspend fun setUserLocale(newLocale: Locale)
}
