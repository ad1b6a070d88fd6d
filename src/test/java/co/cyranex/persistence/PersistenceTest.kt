/*
 * Checks the persistence layer. The default persistor saves and reads values by type and as their
 * stored JSON text. Opening a newer persistence version runs each migration once and keeps a
 * backup of the old value. The persistence cache drops expired items, and the secured preferences
 * store handles long values. dataPersistor() builds a persistor the way the app does and blocks
 * until the migrations it launched have finished, so the asserts see the migrated state.
 */
package co.cyranex.persistence

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.cyranex.core.common.Coordinate
import co.cyranex.persistence.cache.DefaultPersistenceDataCache
import co.cyranex.persistence.dataPersistor.DataMigrationProvider
import co.cyranex.persistence.dataPersistor.DataPersistor
import co.cyranex.persistence.dataPersistor.IKeyValuePersistor
import co.cyranex.persistence.dataPersistor.get
import co.cyranex.persistence.securedData.SecuredPreferencesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistenceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Builds the persistor as the app does and waits for the migrations it starts. */
    private fun dataPersistor(version: Int, providers: List<DataMigrationProvider<*, *>> = emptyList()): DataPersistor {
        // A scope per persistor means the join below waits only for the migrations that this
        // instance starts.
        val migrationScope = CoroutineScope(Job())
        return DataPersistor(context, version, providers, migrationScope).also {
            runBlocking { migrationScope.coroutineContext.job.children.toList().joinAll() }
        }
    }

    @Test
    fun `saved values read back by type and as stored JSON`() = runBlocking {
        val persistor = dataPersistor(1).defaultPersistor

        // Values are stored as JSON text: a list reads back through getAsString as its JSON array.
        persistor.save(Coordinate(32.08, 34.78), "place")
        persistor.save(listOf("a", "b"), "names")

        assertEquals(Coordinate(32.08, 34.78), persistor.get(Coordinate::class, "place"))
        assertEquals(listOf("a", "b"), persistor.get<List<String>>("names"))
        assertEquals("[\"a\",\"b\"]", persistor.getAsString("names"))
        persistor.remove("names")
        assertNull(persistor.get<List<String>>("names"))
    }

    @Test
    fun `a stored value of another type fails with KeyValuePersistorException`() {
        val persistor = dataPersistor(1).defaultPersistor
        runBlocking { persistor.save("text", "count") }

        // "text" is stored under "count", so reading it as an Int fails with the persistor's own
        // exception type.
        assertThrows(IKeyValuePersistor.KeyValuePersistorException::class.java) {
            runBlocking { persistor.get(Int::class, "count") }
        }
    }

    @Test
    fun `a new persistence version backs up the migrated keys and records the version once`() = runBlocking {
        dataPersistor(1).defaultPersistor.save("ann", "name")
        var migrations = 0
        val provider = object : DataMigrationProvider<String, Unit>() {
            override val dataKey = "name"
            override val targetPersistenceVersion = 2
            override fun migrate(oldValue: String) { migrations++ }
        }

        // Opening version 2 a second time with the same provider must not migrate again, so
        // migrations stays at 1.
        val persistor = dataPersistor(2, listOf(provider)).defaultPersistor
        dataPersistor(2, listOf(provider))

        assertEquals(1, migrations)
        assertEquals("2", persistor.getAsString("PersistenceVersion"))
        // The backup key is built from the old version (1) and the data key, and it holds the old
        // value's JSON.
        assertEquals("\"ann\"", persistor.getAsString("PreMigration_1_name"))
        // A Unit result leaves the live value as it was.
        assertEquals("ann", persistor.get<String>("name"))
    }

    @Test
    fun `the persistence cache returns live items and drops expired ones`() = runBlocking {
        val dataPersistor = dataPersistor(1)
        val cache = DefaultPersistenceDataCache(dataPersistor)

        cache.save("fresh", "fresh-key", 60)
        // A TTL of -1 has already expired, so the get below returns null and the entry is also
        // removed from the underlying persistor.
        cache.save("stale", "stale-key", -1)

        assertEquals("fresh", cache.get("fresh-key"))
        assertNull(cache.get("stale-key"))
        assertNull(dataPersistor.defaultPersistor.getAsString("stale-key"))
    }

    @Test
    fun `secured values longer than a chunk read back whole, and a shorter one replaces them`() {
        // 603 characters, which is longer than one chunk.
        val long = "x".repeat(600) + "end"

        SecuredPreferencesStore.setString("Token", long, context)
        assertEquals(long, SecuredPreferencesStore.getString("Token", null, context))

        // A shorter value written over a chunked one must read back alone, with no leftover chunks
        // added to it.
        SecuredPreferencesStore.setString("Token", "short", context)
        assertEquals("short", SecuredPreferencesStore.getString("Token", null, context))
        assertNull(SecuredPreferencesStore.getString("Missing", null, context))
    }
}
