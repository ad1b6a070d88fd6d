/*
 * Declares the suspending calls that fetch in-app content metadata, feed items and feed tags.
 */
package co.cyranex.cyranex.services.inAppContent.data

import co.cyranex.cyranex.services.inAppContent.domain.InAppContentMetadata

interface IGetInAppContentApi {
    suspend fun getInAppContentMetadata(): InAppContentMetadata
    /**
     * Both pageData and tagId are nullable, so callers may omit either one.
     */
    suspend fun getInAppContentFeedItems(
        pageData: String?,
        tagId: String?
    ): GetInAppContentFeedItemsResponse
    suspend fun getInAppContentFeedTags(): GetInAppContentFeedTagsResponse
}
