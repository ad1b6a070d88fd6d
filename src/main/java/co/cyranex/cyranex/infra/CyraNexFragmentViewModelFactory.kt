/*
 * Builds view models by reflection, passing the shared deep-link executor to each one's
 * constructor.
 */
package co.cyranex.cyranex.infra

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor

class CyraNexFragmentViewModelFactory(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
) : ICyraNexFragmentViewModelFactory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass must have a public constructor taking exactly one IDeepLinkIntentExecutor, or
        // getConstructor throws NoSuchMethodException.
        return modelClass
                .getConstructor(IDeepLinkIntentExecutor::class.java)
                .newInstance(deepLinkIntentExecutor)
    }
}
