/*
 * Exposes an observable new-stories count, with a reset and a suspending conditional load.
 */
package co.cyranex.cyranex.services.storiesTicker.domain

import androidx.lifecycle.LiveData

interface IStoriesTickerRepository {

    val newStoriesCount: LiveData<Int>
    fun resetNewStoriesCount()
    suspend fun loadNewStoriesCountIfNeeded()

}
