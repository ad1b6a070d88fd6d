/*
 * Contract for fetching the personal feed, suspending until the parsed response is available.
 */
package co.cyranex.cyranex.services.alerts.data.calls

import co.cyranex.cyranex.services.alerts.data.GetPersonalFeedResponse

interface IPersonalFeedApi {
  suspend fun getPersonalFeed(): GetPersonalFeedResponse
}
