/*
 * Supplies a constant computer name, "Release", for the logger on every read.
 */
package co.cyranex.cyranex.infra.logger.coralogix

internal object CoralogixComputerNameProvider {
    val computerName: String get() {
        return "Release"
    }
}
