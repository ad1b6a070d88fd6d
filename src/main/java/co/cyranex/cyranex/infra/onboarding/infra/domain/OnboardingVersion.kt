/*
 * Maps the remote config's onboarding version string to a variant by comparing it with each
 * variant's string value, ignoring case, and falls back to Base when nothing matches.
 */
package co.cyranex.cyranex.infra.onboarding.infra.domain

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

enum class OnboardingVersion(val stringValue: String) {
    Base("a"),
    Vivid("b")
    ;

    companion object {
        private val DEFAULT = Base

        fun getVersionByRemoteConfig(): OnboardingVersion = getByRawValueOrDefault(RemoteConfigManager.config.onboardingVersion)

        fun isVideoVersion(): Boolean {
            return getVersionByRemoteConfig() == Vivid
        }

        /**
         * For example, "B" resolves to Vivid, while an unknown value resolves to Base.
         */
        fun getByRawValueOrDefault(stringValue: String): OnboardingVersion {
            return OnboardingVersion.values().firstOrNull {
                it.stringValue.equals(
                    stringValue,
                    true
                )
            } ?: DEFAULT
        }
    }
}
