package co.cyranex.cyranex.features.settings.ui

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.settings.domain.SettingsBanner
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import co.cyranex.cyranex.services.purchases.domain.Subscription
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import co.cyranex.core.common.UnitSystem
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * The settings hub: what the rows show (units, theme, the held purchase, the banner) and the
 * links that they open.
 */
class SettingsViewModel(
    premiumUseCase: IPremiumUseCase,
    private val userIdProvider: IUserIdProvider,
    private val webUrlLauncherUseCase: IWebUrlLauncherUseCase,
    private val userUseCase: IUserUseCase,
    private val appThemeUseCase: IAppThemeUseCase,
    private val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
) : ViewModel() {

    /**
     * The held purchase, null when there is none: the ads-free row shows its expiration.
     */
    val premiumPurchasedSubscription: LiveData<StatefulData<Subscription?>> =
        premiumUseCase.premiumPurchasedSubscription

    /**
     * The banner is an upsell and is shown only while premium cues are visible.
     */
    val arePremiumCuesVisible: LiveData<StatefulData<Boolean>> = premiumUseCase.arePremiumCuesVisible

    val settingsBanner: SettingsBanner?
        get() = RemoteConfigManager.config.settingsBanner

    val userId: String
        get() = userIdProvider.getUserId()

    val userUnitSystem: UnitSystem?
        get() = userUseCase.userUnitSystem

    suspend fun getAppTheme(): AppTheme = appThemeUseCase.getAppTheme()

    fun openWebUrl(webUrl: String, context: Context) {
        webUrlLauncherUseCase.launch(webUrl, context)
    }

    fun openExternalWebUrl(webUrl: String, context: Context) {
        webUrlLauncherUseCase.externalLaunch(webUrl, context)
    }

    fun tryShowInterstitialAd() {
        if (AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            sessionInterstitialAdInvoker.tryShowInterstitialAd()
        }
    }
}
