/*
 * Exposes the personal feed, its unread items and their count as flows of StatefulData, with calls
 * that load the feed and mark it as read.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IPersonalFeedRepository {
    val personalFeed: Flow<StatefulData<PersonalFeedData>>
    val unreadPersonalFeedItems: Flow<StatefulData<List<APersonalFeedItem>?>>
    val unreadCount: Flow<StatefulData<Int?>>

    fun loadPersonalFeed()

    fun markPersonalFeedAsRead(personalFeedData: PersonalFeedData)
}
