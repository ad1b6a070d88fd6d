/*
 * Forwards follow and unfollow taps from the follow button to ActionInvoker, which runs a follow
 * or unfollow scheme built from the view model's creator id and name, with the fragment as host.
 */
package co.cyranex.cyranex.services.weatherX.ui

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.FollowCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.UnfollowCreatorActionMatcher

open class WeatherXFollowCreatorButtonSimpleListener(
    private val viewModel: WeatherXFollowCreatorButtonViewModel,
    private val fragment: Fragment
) : WeatherXFollowCreatorButton.IListener {

    override fun onFollow() {
        // creatorId and creatorName are read at tap time, so initializeForCreator must already
        // have assigned them.
        ActionInvoker.invoke(
            FollowCreatorActionMatcher.createSchemeWithData(
                viewModel.creatorId,
                viewModel.creatorName,
                ""
            ),
            fragment
        )
    }

    override fun onUnfollow() {
        ActionInvoker.invoke(
            UnfollowCreatorActionMatcher.createSchemeWithData(
                viewModel.creatorId,
                viewModel.creatorName,
                ""
            ),
            fragment
        )
    }
}
