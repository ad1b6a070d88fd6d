/*
 * Turns the in-app location permissions link into a deferred action, or returns null when the path
 * differs or the fragment has no context. When it matches, it reads the current location
 * permission status and picks between two actions: opening the app's system details page, or
 * requesting background location through the fragment. createScheme builds the link that this
 * matcher accepts.
 */
package co.cyranex.cyranex.services.actionInvoker

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.services.user.data.LocationPermissionStatus

import java.net.URI

class OpenLocationPermissionsSettingsMatcher : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/appSettings/permissions/location/show") return null

        // A detached fragment has no context, so no action is offered.
        val context = fragment.context ?: return null
        val status = LocationPermissionStatus.getStatus(context)
        return when {
            // Both Denied and Always lead to the general app settings page instead of a permission
            // request.
            status == LocationPermissionStatus.Denied || status == LocationPermissionStatus.Always -> {
                { openGeneralAppSettings(context) }
            }
            // The permission is requested in place only when the platform says a rationale should
            // be shown for background location; every other case opens the settings page.
            didNotYetOpenLocationPermissionsSettingsEver(fragment) -> {
                { openLocationPermissionsSettings(fragment) }
            }
            else -> {
                { openGeneralAppSettings(context) }
            }
        }
    }

    private fun didNotYetOpenLocationPermissionsSettingsEver(fragment: Fragment) = fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    private fun openGeneralAppSettings(context: Context) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).run {
            // The package name is fixed here rather than read from the context.
            data = Uri.fromParts("package", "co.cyranex.cyranex", null)
            context.startActivity(this)
        }
    }

    private fun openLocationPermissionsSettings(fragment: Fragment) {
        // The result is delivered to the fragment's permission callback under request code 1726.
        fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), 1726)
    }

    companion object {
        fun createScheme(): String {
            // The appended path must stay equal to the one checked in
            // matchContextualCyraNexScheme.
            return CyraNexActionMatcher.createPrefixWith(CyraNexActionMatcher.MatcherDomain.InApp) + "/appSettings/permissions/location/show"
        }
    }
}
