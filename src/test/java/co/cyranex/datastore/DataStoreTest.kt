/*
 * Checks the data store as the app builds it: a memory cache interceptor and a persistence
 * interceptor in front of requests, with a fresh memory cache and a version 1 persistence cache.
 * Each test observes a key first, so that the returned list records every state as text. It then
 * sends requests through Descriptor, which answers with a lambda and counts its calls in requests;
 * that count shows whether a cache answered or the request ran. request() waits for the work
 * launched in requestScope and then idles the main looper, so every posted state has arrived
 * before the asserts run.
 */
package co.cyranex.datastore

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.IPersistableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import co.cyranex.datastore.dataInterceptors.CacheableDataInterceptorFactory
import co.cyranex.datastore.dataInterceptors.PersistableDataInterceptorFactory
import co.cyranex.persistence.cache.DefaultPersistenceDataCache
import co.cyranex.persistence.cache.IDataCache
import co.cyranex.persistence.cache.MemoryDataCache
import co.cyranex.persistence.dataPersistor.DataPersistor
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined runs request work on the calling thread up to its first suspension, and the
     * explicit Job gives request() a parent whose children it can join.
     */
    private val requestScope = CoroutineScope(Job() + Dispatchers.Unconfined)
    private val memoryDataCache = MemoryDataCache()
    /**
     * Migrations are given requestScope as well, so any coroutines they launch are among the
     * children that request() waits for.
     */
    private val persistenceDataCache = DefaultPersistenceDataCache(DataPersistor(context, 1, migrationScope = requestScope))

    /** The store as DataStoreFactory builds it for the app, with fresh caches. */
    private val dataStore = DataStore(
        arrayOf(CacheableDataInterceptorFactory.get(memoryDataCache), PersistableDataInterceptorFactory.get),
        ScopeProviderFactory.get,
        memoryDataCache,
        persistenceDataCache
    )

    /**
     * Counts request calls across all descriptors in one test; JUnit makes a new instance per
     * test, so each test starts at zero.
     */
    private var requests = 0

    /**
     * The name serves as store key, cache key and persistence key. The defaults read from cache,
     * keep nothing (both TTLs 0) and cannot be cancelled.
     */
    private inner class Descriptor(
        name: String,
        override val existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache,
        override val cacheTTLInSeconds: Int = 0,
        override val persistenceTTLInSeconds: Int = 0,
        override val isCancelable: Boolean = false,
        private val answer: suspend () -> Any?
    ) : ICancelableDataDescriptor, IPersistableDataDescriptor, ISimpleCacheableDataDescriptor {
        override val key = DataStoreKey(name)
        /**
         * The count goes up before answer runs, so answers that throw or never return are counted
         * too.
         */
        override val request: suspend CoroutineScope.() -> Any? = { requests++; answer() }
        override val scope = { requestScope }
        override val cacheKey = name
        override val persistenceDataCache: IDataCache = this@DataStoreTest.persistenceDataCache
        override val persistenceKey = name
        /**
         * A null answer is treated as invalid data.
         */
        override val isValidData: (Any?) -> Boolean = { it != null }
    }

    /**
     * Call this before requesting, because states posted before the observer is attached are not
     * recorded one by one.
     */
    private fun observe(name: String) =
        mutableListOf<String>().also { states ->
            dataStore.observeAnyData(DataStoreKey(name)).observeForever {
                states.add(
                    when (it) {
                        is StatefulData.Loading -> "loading"
                        is StatefulData.Success -> "data ${it.data}"
                        is StatefulData.Error -> "error ${it.throwable.message}"
                    }
                )
            }
        }

    /**
     * Joins only the children that exist at this moment, which are the ones launched by this
     * requestData call and anything before it.
     */
    private fun request(descriptor: Descriptor) {
        dataStore.requestData(descriptor)
        runBlocking { requestScope.coroutineContext.job.children.toList().joinAll() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a request goes through loading to its data, and a failing one to its error`() {
        val weather = observe("weather")
        val alerts = observe("alerts")

        request(Descriptor("weather") { "sunny" })
        request(Descriptor("alerts") { throw IllegalStateException("offline") })

        // Each observer sees two loading states before its own outcome, and a thrown exception
        // arrives as an error carrying its message.
        assertEquals(listOf("loading", "loading", "data sunny"), weather)
        assertEquals(listOf("loading", "loading", "error offline"), alerts)
    }

    @Test
    fun `a cached result answers the next request unless existing data is ignored`() {
        val states = observe("storms")
        var answer = "first"

        // Worked case: the first request runs (requests = 1) and caches "first" for 60 s. The
        // second is answered from cache, so answer is not called and "second" is not seen.
        request(Descriptor("storms", cacheTTLInSeconds = 60) { answer })
        answer = "second"
        request(Descriptor("storms", cacheTTLInSeconds = 60) { answer })
        assertEquals(1, requests)
        assertEquals("data first", states.last())

        // IgnoreExisting skips the cache, so the request runs again (requests = 2) and its new
        // answer replaces the cached one.
        request(Descriptor("storms", ExistingDataReadPolicy.IgnoreExisting, cacheTTLInSeconds = 60) { answer })
        assertEquals(2, requests)
        assertEquals("data second", states.last())
    }

    @Test
    fun `a failed request falls back to the persisted data when reading from persistence`() {
        val states = observe("report")

        request(Descriptor("report", ExistingDataReadPolicy.ReadFromPersistence, persistenceTTLInSeconds = 60) { "saved" })
        // The failure is hidden by the value "saved" that the first request persisted, because
        // this descriptor reads from persistence.
        request(Descriptor("report", ExistingDataReadPolicy.ReadFromPersistence, persistenceTTLInSeconds = 60) {
            throw IllegalStateException("offline")
        })
        // With the default ReadFromCache policy and a cache TTL of 0, nothing answers in place of
        // the failure, so the error comes through.
        request(Descriptor("report", persistenceTTLInSeconds = 60) { throw IllegalStateException("offline") })

        assertEquals(listOf("data saved", "data saved", "error offline"), states.filter { it != "loading" })
    }

    @Test
    fun `a request cancelled by a newer one leaves no error behind`() {
        val states = observe("radar")

        // This request is not awaited and suspends forever. The cancelable request for the same
        // key that follows is expected to cancel it without adding an error state.
        dataStore.requestData(Descriptor("radar", isCancelable = true) { awaitCancellation() })
        request(Descriptor("radar", isCancelable = true) { "fresh" })

        assertEquals(listOf("data fresh"), states.filter { it != "loading" })
    }
}
