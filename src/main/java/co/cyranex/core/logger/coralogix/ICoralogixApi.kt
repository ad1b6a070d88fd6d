/*
 * Defines a suspending log call that takes one entry plus application, subsystem and computer
 * names.
 */
package co.cyranex.core.logger.coralogix

interface ICoralogixApi {

    suspend fun log(
        applicationName: String,
        subsystemName: String,
        computerName: String,
        coralogixLogEntry: CoralogixLogEntry
    )
}
