/*
 * Serves in-app content requests by building a call object for each request and passing it to the
 * authenticated network call executor, which returns the typed response. All three methods share
 * the same base path and app context provider, and the class keeps no state between requests.
 */
package co.cyranex.cyranex.services.inAppContent.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentMetadata

internal class GetInAppContent(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider,
) : IGetInAppContentApi {

    /**
     * Both pageData and tagId are nullable and are passed to the call unchanged.
     */
    override suspend fun getInAppContentFeedItems(
        pageData: String?,
        tagId: String?
    ): GetInAppContentFeedItemsResponse {
        // The call is built inside the lambda, so appContext is read when the executor invokes the
        // lambda, not once at construction.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetInAppContentFeedItemsCall(
                weatherBasePath,
                pageData,
                tagId,
                appContextProvider.appContext
            )
        }
    }

    override suspend fun getInAppContentFeedTags(): GetInAppContentFeedTagsResponse {
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetInAppContentFeedTagsCall(
                weatherBasePath,
                appContextProvider.appContext
            )
        }
    }

    override suspend fun getInAppContentMetadata(): InAppContentMetadata {
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetInAppContentMetadata(
                weatherBasePath,
                appContextProvider.appContext
            )
        }
    }
}
