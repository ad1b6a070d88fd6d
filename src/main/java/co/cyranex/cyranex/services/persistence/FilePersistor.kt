/*
 * Reads, writes and deletes text files in the app's file stream directory, running each call on
 * the IO dispatcher. Every operation first gets the Mutex for its file name from getMutexFor, then
 * does its file work inside withLock. Calls on the same name therefore run one at a time, so a
 * read never sees a half-written file. Calls on different names do not block each other.
 */
package co.cyranex.cyranex.services.persistence

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val TAG = "FilePersistor"

class FilePersistor(private val appContextProvider: IAppContextProvider) : IFilePersistor {
    /**
     * For each file we need a mutex to make sure we only read from files that are not being written to.
     */
    private val fileNameToMutexMap: ConcurrentHashMap<String, Mutex> by lazy {
        ConcurrentHashMap()
    }

    override suspend fun readText(fileName: String, logOnBlankContent: Boolean): String? =
        withContext(Dispatchers.IO) {
            val fileMutex = getMutexFor(fileName)
            fileMutex.withLock {
                val file = appContextProvider.appContext.getFileStreamPath(fileName)
                // A missing file gives null rather than an exception, so callers can tell "never
                // written" apart from "written but empty".
                if (!file.exists()) {
                    return@withContext null
                }
                val text = file.readText()
                // Blank content is still returned as is, for example "" or whitespace; the flag
                // only controls the warning.
                if (text.isBlank() && logOnBlankContent) {
                    LoggerFactory.get.warning(TAG, "Blank content in file [$fileName]")
                }
                return@withContext text
            }
        }

    override suspend fun writeText(text: String, fileName: String) =
        withContext(Dispatchers.IO) {
            val fileMutex = getMutexFor(fileName)
            fileMutex.withLock {
                appContextProvider.appContext
                    .getFileStreamPath(fileName)
                    .writeText(text)
            }
        }

    override suspend fun deleteFile(fileName: String) {
        withContext(Dispatchers.IO) {
            val fileMutex = getMutexFor(fileName)
            fileMutex.withLock {
                appContextProvider.appContext
                    .getFileStreamPath(fileName)
                    .delete()
            }
        }
    }

    /**
     * Gets the mutex associated with the given fileName, and creates it if it doesn't exist yet.
     */
    private fun getMutexFor(fileName: String): Mutex {
        val newMutex = Mutex()
        // If two callers race for a new name, putIfAbsent returns the mutex that was stored first,
        // so both lock the same one and the spare newMutex is discarded.
        return fileNameToMutexMap.putIfAbsent(fileName, newMutex) ?: newMutex
    }
}
