/*
 * Fetches the personal feed through the authenticated call executor on the Default dispatcher,
 * then parses the wrapped response's data into GetPersonalFeedResponse with the shared Gson
 * instance.
 */
package co.cyranex.cyranex.services.alerts.data.calls

import co.cyranex.cyranex.infra.serialization.CyraNexGsonProvider
import co.cyranex.cyranex.services.alerts.data.GetPersonalFeedResponse
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.core.extensions.toJSONString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonalFeedApi(
  private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
  private val weatherBasePath: String
) : IPersonalFeedApi {
  override suspend fun getPersonalFeed(): GetPersonalFeedResponse {
    val result: GetPersonalFeedResponse = withContext(Dispatchers.Default) {
      val response = authenticatedNetworkCallExecutor.executeForAnyWrappedResponse {
        GetPersonalFeedNetworkCall(weatherBasePath)
      }
      // Round-trips the data through a JSON string so Gson can map it onto the typed class; a
      // parse error propagates to the caller.
      CyraNexGsonProvider.get.fromJson(response.data.toJSONString(), GetPersonalFeedResponse::class.java)
    }
    return result
  }
}
