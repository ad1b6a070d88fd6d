/*
 * Declares suspending read and write access to the user's stored locale.
 */
package co.cyranex.cyranex.services.locale.data

import java.util.Locale

interface ILocaleRepository {
    suspend fun getUserLocale(): Locale

    suspend fun setUserLocale(newLocale: Locale)
}
