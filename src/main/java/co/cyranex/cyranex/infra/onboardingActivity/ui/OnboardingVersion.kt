/*
 * Chooses between base and video onboarding from a remote-config string, falling back to Base.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.os.Build
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

enum class OnboardingVersion(val stringValue: String) {
    Base("a"),
    Vivid("b");

    companion object {
        private val DEFAULT = Base
        fun getByRawValueOrDefault(stringValue: String) =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Base
            } else {
                values().firstOrNull { version -> version.stringValue.equals(stringValue, true) } ?: DEFAULT
            }

        fun getVersionByRemoteConfig() = getByRawValueOrDefault(RemoteConfigManager.getConfig().onboardingVersion)

        fun isVideoVersion() = getVersionByRemoteConfig() == Vivid
    }
}
