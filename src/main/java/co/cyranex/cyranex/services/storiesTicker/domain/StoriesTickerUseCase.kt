/*
 * Passes every call straight to the injected repository and exposes the LiveData the repository
 * returned at construction, so observers see the repository's updates directly.
 */
package co.cyranex.cyranex.services.storiesTicker.domain

class StoriesTickerUseCase(
    private val storiesTickerRepository: IStoriesTickerRepository,
) : IStoriesTickerUseCase {

    override val newStoriesCount = storiesTickerRepository.newStoriesCount

    override suspend fun loadNewStoriesCountIfNeeded() {
        storiesTickerRepository.loadNewStoriesCountIfNeeded()
    }

    override fun resetNewStoriesCount() {
        storiesTickerRepository.resetNewStoriesCount()
    }
}
