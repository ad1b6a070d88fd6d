/*
 * Mirrors the repository contract: an observable new-stories count, its reset, and a suspending
 * load.
 */
package co.cyranex.cyranex.services.storiesTicker.domain

import androidx.lifecycle.LiveData

interface IStoriesTickerUseCase {

    val newStoriesCount: LiveData<Int>
    fun resetNewStoriesCount()
    suspend fun loadNewStoriesCountIfNeeded()

}
