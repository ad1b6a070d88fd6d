/*
 * Builds rating view models by passing one shared user-id provider into the requested class's
 * constructor.
 */
package co.cyranex.cyranex.features.rating.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.user.domain.IUserIdProvider

class RatingViewModelFactory(
    private val userIdProvider: IUserIdProvider
): IRatingViewModelFactory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Reflection requires a public constructor taking exactly one IUserIdProvider, otherwise
        // NoSuchMethodException is thrown.
        return modelClass.getConstructor(IUserIdProvider::class.java)
            .newInstance(userIdProvider)
    }
}
