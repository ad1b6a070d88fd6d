/*
 * Holds the creator details header state: the creator, follow status, and follow and unfollow
 * callbacks that default to doing nothing.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorDetails

data class LayoutWeatherXCreatorDetailsUIModel(
    val creatorDetails: WeatherXCreatorDetails? = null,
    val isFollowing: Boolean? = null,
    val onFollow: () -> Any = {},
    val onUnfollow: () -> Any = {}
)
