/*
 * Suspending text read, write and delete of files by name; by default readText warns when the
 * content is blank.
 */
package co.cyranex.cyranex.services.persistence

interface IFilePersistor {
    suspend fun readText(fileName: String, logOnBlankContent: Boolean = true): String?
    suspend fun writeText(text: String, fileName: String)
    suspend fun deleteFile(fileName: String)
}
