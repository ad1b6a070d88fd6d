/*
 * Use case that passes each feed stream and each command straight to the injected repository,
 * adding no logic of its own.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

class PersonalFeedUseCase(
    private val personalFeedRepository: IPersonalFeedRepository,
) : IPersonalFeedUseCase {
    /**
     * These properties are read once, at construction, so collectors receive the repository's own
     * flow instances.
     */
    override val personalFeed: Flow<StatefulData<PersonalFeedData>> = personalFeedRepository.personalFeed
    override val unreadPersonalFeedItems: Flow<StatefulData<List<APersonalFeedItem>?>> =
        personalFeedRepository.unreadPersonalFeedItems
    override val unreadCount: Flow<StatefulData<Int?>> = personalFeedRepository.unreadCount

    override fun loadPersonalFeed() {
        personalFeedRepository.loadPersonalFeed()
    }

    override fun markPersonalFeedAsRead(personalFeedData: PersonalFeedData) {
        personalFeedRepository.markPersonalFeedAsRead(personalFeedData)
    }
}
