/*
 * Drives the timeline tile preload through the real batch manager, tile fetcher and tile cache,
 * with the tile API replaced by RecordingTileApi. load() asks for two tiles of one overlay over a
 * time range in 10-step intervals and captures the listener's outcome in a Result. waitFor() polls
 * while idling the main looper, so callbacks posted there are delivered. The cache and the API
 * recorder are shared by every load in a test, so a later batch can hit tiles that an earlier one
 * fetched.
 */
package co.cyranex.hypmap.layers

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.cyranex.api.weather.layers.IWeatherTileApi
import co.cyranex.core.common.OverlayType
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.network.NetworkClientConfigFactory
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The play timeline's tile preload as the app builds it (OverlayTileBatchManagerFactory): the batch
 * manager, the tile fetcher and the tile cache, with only the weather tile API replaced by one that
 * records what is asked of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverlayTileBatchManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tileApi = RecordingTileApi()
    private val cache = OverlayTileCache()
    /**
     * One concurrent request makes the API record tiles in the order they are fetched, and the
     * order asserts depend on that.
     */
    private val manager = OverlayTileBatchManager(
        cache,
        WeatherTileFetcher(tileApi, cache),
        NetworkClientConfigFactory.get.copy(numberOfConcurrentRequests = 1)
    )
    private val tiles = listOf(MapTile(4, 5, 3), MapTile(5, 5, 3))

    @Test
    fun everyTileOfEachStepIsFetchedInTimeOrderAndHandedToTheListener() {
        // Worked case: 10:07 to 10:45 in 10-minute steps is expected to give 10:00 through 10:40,
        // with both tiles at each step, and the progress ends at 1.0.
        val result = load(at("10:07"), at("10:45"))

        val steps = listOf("10:00", "10:10", "10:20", "10:30", "10:40")
        val expected = steps.flatMap { step -> tiles.map { "$step ${it.zoom}/${it.x}/${it.y}" } }
        assertEquals(expected, tileApi.requests.map(::describe))
        assertEquals(expected, result.tiles!!.map(::describe))
        assertEquals(1.0, manager.getProgressPercent().value!!, 0.0)
    }

    @Test
    fun aSecondBatchTakesCachedTilesAndReportsOnlyItsOwn() {
        // This first batch leaves the 10:00 and 10:10 tiles in the shared cache, and clearing the
        // recorder afterwards isolates the second batch's fetches.
        load(at("10:00"), at("10:10"))
        tileApi.requests.clear()

        val result = load(at("10:10"), at("10:20"))

        // Only the 10:20 step reaches the API. The listener still receives the cached 10:10 tiles
        // together with the new ones.
        assertEquals(listOf("10:20 3/4/5", "10:20 3/5/5"), tileApi.requests.map(::describe))
        assertEquals(
            listOf("10:10 3/4/5", "10:10 3/5/5", "10:20 3/4/5", "10:20 3/5/5"),
            result.tiles!!.map(::describe)
        )
    }

    @Test
    fun anEmptyRangeCompletesOnceWithoutFetching() {
        // A range whose start equals its end counts as empty. The sleep and idle leave time for
        // any second completion to show up before completions is checked.
        val result = load(at("10:10"), at("10:10"))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, result.completions)
        assertEquals(emptyList<MapOverlayTile>(), result.tiles)
        assertEquals(emptyList<MapOverlayTile>(), tileApi.requests)
    }

    @Test
    fun anEmptyRangeAfterAStoppedBatchCompletesWithNoTiles() {
        load(at("10:00"), at("10:10"))
        manager.stopProcess()

        // The empty range must still report no tiles, not the tiles of the batch that was stopped.
        val result = load(at("10:10"), at("10:10"))

        assertEquals(1, result.completions)
        assertEquals(emptyList<MapOverlayTile>(), result.tiles)
    }

    @Test
    fun aBatchStartedWhileAnotherRunsReplacesIt() {
        // The closed gate keeps the first fetch in flight, so the first batch is still running
        // when the second one starts.
        tileApi.gate = CountDownLatch(1)
        val first = load(at("10:00"), at("10:10"), await = false)
        waitFor { tileApi.requests.size == 1 }

        val second = load(at("11:00"), at("11:10"), await = false)
        waitFor { tileApi.requests.size == 2 }
        // Opening the gate releases both blocked fetches. The first batch must not complete after
        // that, even late, and the sleep below checks this.
        tileApi.gate!!.countDown()
        waitFor { second.completions > 0 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, first.completions)
        assertEquals(1, second.completions)
        assertEquals(
            listOf("11:00 3/4/5", "11:00 3/5/5", "11:10 3/4/5", "11:10 3/5/5"),
            second.tiles!!.map(::describe)
        )
    }

    @Test
    fun aTileThatFailsThreeTimesEndsTheBatchWithItsFailure() {
        // Each getTile call throws, so the first tile is retried until the manager gives up.
        tileApi.failing = true

        val result = load(at("10:00"), at("10:10"))

        assertEquals(3, tileApi.requests.count { describe(it) == "10:00 3/4/5" })
        assertNull(result.tiles)
        // Only the failure callback runs, so tiles stays null.
        assertEquals(true, result.failure?.message?.contains("after [3] attempts"))
    }

    /**
     * Counting completions from both callbacks exposes a batch that completes twice or never
     * completes.
     */
    private class Result {
        var tiles: List<MapOverlayTile>? = null
        var failure: Throwable? = null
        var completions = 0
    }

    private fun load(start: Date, end: Date, await: Boolean = true): Result {
        val result = Result()
        // Dispatchers.Default runs the fetches off the test thread, which is why the test has to
        // poll for completion.
        manager.getOverlayTiles(
            tiles, start, end, listOf(OverlayType.Cyranex),
            object : IOverlayTileBatchManager.IOverlayTileBatchListener {
                override fun onOverlayTilesLoaded(overlayTypes: List<OverlayType>, loadedOverlayTiles: List<MapOverlayTile>) {
                    result.tiles = loadedOverlayTiles
                    result.completions++
                }

                override fun onOverlayTilesFailed(throwable: Throwable) {
                    result.failure = throwable
                    result.completions++
                }
            },
            10, CoroutineScope(Dispatchers.Default), context
        )
        if (await) waitFor { result.completions > 0 }
        return result
    }

    /**
     * Gives up silently after 10 s and leaves the following assert to report the failure. The
     * final idle flushes callbacks posted during the last check.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private class RecordingTileApi : IWeatherTileApi {
        /**
         * Fetches add to this list from worker threads while the test thread reads it.
         */
        val requests: MutableList<MapOverlayTile> = Collections.synchronizedList(mutableListOf())
        var failing = false
        /** While closed, each request waits for it: a tile in flight. */
        var gate: CountDownLatch? = null

        override suspend fun getTile(overlayTile: MapOverlayTile, context: Context): MapOverlayTile {
            requests.add(overlayTile)
            // A blocking await that holds the worker thread, not a suspension.
            gate?.await()
            if (failing) throw IllegalStateException("no tile")
            overlayTile.bytes = byteArrayOf(1)
            return overlayTile
        }
    }

    /**
     * Both parsing and formatting use UTC, so a time such as "10:20" parses to that time on the
     * epoch day and formats back unchanged.
     */
    private val clock = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun at(time: String): Date = clock.parse(time)!!

    private fun describe(tile: MapOverlayTile) = "${clock.format(Date(tile.timestamp))} ${tile.zoom}/${tile.x}/${tile.y}"
}
