/*
 * Loads a creator's reports from the repository one page at a time, keyed by a String page token.
 * A refresh always asks for the first page by passing a null token and ignores the key. Append and
 * prepend loads use the key. Pages never carry a previous key, so paging only moves forward, and
 * it stops when the repository returns a null nextPageData.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.cyranex.cyranex.features.weatherXCreator.domain.CreatorWeatherReport
import co.cyranex.cyranex.features.weatherXCreator.domain.IWeatherXCreatorRepository
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

class WeatherXCreatorReportsPagingSource(
    private val creatorId: String,
    private val creatorRepository: IWeatherXCreatorRepository
) : PagingSource<String, CreatorWeatherReport>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CreatorWeatherReport> {
        val pageData = params.key

        return try {
            val reports =
                if (params is LoadParams.Refresh) creatorRepository.getCreatorPagedReports(creatorId, null)
                else {
                    // A non-refresh load with no token returns an empty page with no keys. This
                    // ends paging in that direction without calling the repository.
                    if (pageData == null) return LoadResult.Page(listOf(), null, null)
                    else creatorRepository.getCreatorPagedReports(creatorId, pageData)
                }

            // A null prevKey means Paging never requests earlier pages.
            LoadResult.Page(
                reports.reports,
                null,
                reports.nextPageData
            )

        }
        catch (throwable: Throwable) {
            // Failures are logged together with the params and token. They are then returned as
            // LoadResult.Error, so Paging shows an error state that can be retried.
            LoggerFactory.get.warning(
                "WeatherXCreatorReportsPagingSource",
                "Failed to load creator reports for params [$params] and pageData [$pageData] - $throwable"
            )
            LoadResult.Error(throwable)
        }
    }

    /**
     * The key computed here is handed to the refresh load, but load ignores the key on Refresh and
     * starts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, CreatorWeatherReport>): String? {
        return state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            // prevKey is always null here, so this yields the nearest page's nextKey, or null if
            // there is no such page.
            page?.prevKey ?: page?.nextKey
        }
    }
}
