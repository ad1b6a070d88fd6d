/*
 * Wraps duration traces so that stopping does nothing once the onboarding flow has been shown. The
 * companion keeps every created instance in one list, so create must run before
 * startAppDurationTraces for a trace to be started.
 */
package co.cyranex.cyranex.utils.durationTrace

import co.cyranex.cyranex.services.onboardingFlow.domain.OnboardingFlowUseCase

class AppDurationTrace private constructor(name: String) : DurationTrace(name) {
    override fun stop() {
        if (!OnboardingFlowUseCase.wasOnboardingShown) {
            super.stop()
        }
    }

    companion object {
        private val mutableAppDurationTraces = mutableListOf<AppDurationTrace>()
        val appDurationTraces: List<AppDurationTrace>
            get() = mutableAppDurationTraces

        /**
         * The private constructor leaves this as the only way to build an instance, so each one is
         * registered.
         */
        fun create(name: String): AppDurationTrace {
            val appDurationTrace = AppDurationTrace(name)
            mutableAppDurationTraces.add(appDurationTrace)
            return appDurationTrace
        }

        fun startAppDurationTraces() =
            appDurationTraces.forEach {
                it.start()
            }
    }
}
