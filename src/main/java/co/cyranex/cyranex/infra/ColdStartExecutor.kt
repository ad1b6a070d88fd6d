/*
 * Runs only the first block passed in; later calls return without running theirs.
 */
package co.cyranex.cyranex.infra

object ColdStartExecutor {
    private var alreadyExecutedOnColdStart = false

    @Synchronized
    fun executeOnColdStart(block: () -> Unit) {
        if (alreadyExecutedOnColdStart) return

        // The flag is set before the block runs, so a block that throws is not run again.
        alreadyExecutedOnColdStart = true
        block()
    }
}
