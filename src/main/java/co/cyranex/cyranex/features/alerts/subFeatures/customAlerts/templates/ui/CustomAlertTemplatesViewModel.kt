/*
 * Holds the templates shown by the fragment and turns a chosen template into a deep-link action.
 * The list is read from the remote configuration once, on first access, and kept for the view
 * model's life. createCustomAlert builds a URI from the template's param and runs a
 * PopToAndDoIntent with the pop-to destination and result key stored in interstitialFragmentData.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.PopToAndDoIntent
import co.cyranex.cyranex.infra.interstitialFragmentUtils.InterstitialFragmentData
import co.cyranex.cyranex.services.actionInvoker.CreateCustomAlertActionMatcher
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

import java.net.URI

class CustomAlertTemplatesViewModel(
	appContextProvider: IAppContextProvider,
	private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
):
	ViewModel() {

	/**
	 * Must be set by the fragment before createCustomAlert runs; reading it while unset throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var interstitialFragmentData: InterstitialFragmentData

	val customAlertTemplates by lazy {
		RemoteConfigManager.config.getCustomAlertTemplates(appContextProvider.appContext)
	}

	fun createCustomAlert(customAlertTemplate: CustomAlertTemplate, fragment: Fragment) {
		// java.net.URI throws URISyntaxException if the built string is not a valid URI.
		val uri = URI(CreateCustomAlertActionMatcher.createSchemeWithData(customAlertTemplate.param))
		deepLinkIntentExecutor.execute(PopToAndDoIntent(interstitialFragmentData.popToDestinationId,
																		uri,
																		interstitialFragmentData.uniqueResultKey),
												 fragment)
	}
}
