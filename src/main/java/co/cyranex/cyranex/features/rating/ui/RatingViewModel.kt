/*
 * A view model that exposes the user identifier it gets from the provider.
 */
package co.cyranex.cyranex.features.rating.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.user.domain.IUserIdProvider

class RatingViewModel(
    userIdProvider: IUserIdProvider
) : ViewModel() {

    /**
     * Fetched once at construction, so later provider changes are not seen here.
     */
    val userId = userIdProvider.getUserId()
}
