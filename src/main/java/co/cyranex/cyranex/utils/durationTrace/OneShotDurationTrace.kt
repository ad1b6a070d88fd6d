package co.cyranex.cyranex.utils.durationTrace

/**
 * Starts only once, and ignores subsequent starts.
 */
class OneShotDurationTrace(name: String) : DurationTrace(name) {
    private var wasEverStarted = false

    override fun start() {
        if (!wasEverStarted) {
            super.start()
            // After the first start, later starts are ignored, even after stop.
            wasEverStarted = true
        }
    }
}
