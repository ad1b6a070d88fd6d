/*
 * Sets up the AppsFlyer SDK once, when the application starts, and later logs purchase events
 * through it. init must run before trackPurchase, because init stores the application context that
 * trackPurchase needs; purchases logged before that are dropped without notice. The SDK is started
 * with the dev key read from the manifest, a conversion listener that forwards attribution data to
 * a Firebase function on the app scope, and a deep link subscription.
 */
package co.cyranex.cyranex.services.attribution.appsFlyer

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.attribution.AttributionConsts
import co.cyranex.cyranex.services.attribution.IDeferredInstallationAttributionUseCase
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.info
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

private const val TAG = "AppsFlyer"

/**
 * The app's manifest meta-data that holds the AppsFlyer dev key; without it AppsFlyer sends
 * nothing.
 */
private const val DEV_KEY_META_DATA_NAME = "AppsFlyerDevKey"

/**
 * Key of the conversion data entry whose value, as a string, becomes the attribution source in the
 * metadata; a missing entry becomes an empty string.
 */
private const val MEDIA_SOURCE_CONVERSION_KEY = "media_source"

/**
 * Attribution through the AppsFlyer SDK: installs and purchases are reported to it under the
 * app's user id, a deferred deep link marks the session as a deferred installation, and the
 * conversion data's source is stored with the user through the updateAttributionMetadata function.
 */
object AppsFlyer {
    /**
     * Null until init runs, and trackPurchase returns without logging while it is null.
     */
    private var applicationContext: Context? = null

    fun init(
        application: Application,
        deferredInstallationAttributionUseCase: IDeferredInstallationAttributionUseCase,
        userIdProvider: IUserIdProvider,
        firebaseFunctionsManager: IFirebaseFunctionsManager,
        appScopeProvider: IAppScopeProvider,
    ) {
        applicationContext = application.applicationContext
        val appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib.init(
            getDevKey(application),
            createConversionListener(firebaseFunctionsManager, appScopeProvider),
            application
        )
        appsFlyerLib.subscribeForDeepLink { deepLinkResult ->
            val deepLink = deepLinkResult.deepLink
            // Only a deep link that arrived through the install itself is a deferred one.
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND && deepLink?.isDeferred == true) {
                // A deferred link that carries no value is still recorded, with an empty string.
                deferredInstallationAttributionUseCase.markCurrentSessionAsDeferredInstallation(
                    deepLink.deepLinkValue ?: ""
                )
            }
        }
        appsFlyerLib.setCustomerUserId(userIdProvider.getUserId())
        appsFlyerLib.start(application)
    }

    fun trackPurchase(eventName: String, data: Map<String, Any?>) {
        val context = applicationContext ?: return
        AppsFlyerLib.getInstance().logEvent(context, eventName, data)
    }

    private fun createConversionListener(
        firebaseFunctionsManager: IFirebaseFunctionsManager,
        appScopeProvider: IAppScopeProvider,
    ) = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            // Example: a media_source of "organic" gives the source "organic", and a null map
            // gives an empty source and false. The first-launch flag is true only when its entry
            // is the Boolean true, so the string "true" gives false.
            val metadata = mapOf(
                AttributionConsts.KEY_ATTRIBUTION_SOURCE to conversionData?.get(MEDIA_SOURCE_CONVERSION_KEY)?.toString().orEmpty(),
                AttributionConsts.KEY_IS_FIRST_LAUNCH to (conversionData?.get(AttributionConsts.KEY_IS_FIRST_LAUNCH) == true),
            )
            // The call runs on the app scope and is not awaited, so the SDK callback returns at
            // once; a failure is only logged, and the metadata is not sent again.
            appScopeProvider.appScope.launchAndForget {
                try {
                    firebaseFunctionsManager.suspendingCall(
                        FirebaseFunctionCall(FirebaseFunctionName.UpdateAttributionMetadata, Unit::class, metadata)
                    )
                } catch (e: Throwable) {
                    LoggerFactory.get.error(TAG, "Failed to update attribution metadata - $e")
                }
            }
        }

        override fun onConversionDataFail(errorMessage: String?) {
            LoggerFactory.get.info(TAG, "No conversion data - $errorMessage")
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {}

        override fun onAttributionFailure(errorMessage: String?) {
            LoggerFactory.get.info(TAG, "No app open attribution - $errorMessage")
        }
    }

    /**
     * An app without the meta-data, or a package lookup that fails, gives an empty dev key instead
     * of an exception.
     */
    private fun getDevKey(application: Application): String =
        try {
            application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(DEV_KEY_META_DATA_NAME)
                .orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
}
