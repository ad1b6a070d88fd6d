/*
 * Reads remote variables by key. The string constants name the variables, and defaultValues holds
 * fallback values that LeanplumService reads when it defines TestVar. Every property is a custom
 * getter, so each access reads its source again and nothing is cached in this object. The generic
 * getStringForKey, getLongForKey and getBooleanForKey ask LeanplumService first; most properties
 * skip that step and go straight to RemoteConfigManager. waitForAllRemoteVarsToBeReady suspends
 * until both sources have finished their initial fetch or start, and reads made before that see
 * whatever each source holds at that moment.
 */
package co.cyranex.cyranex.services.remoteConfig

import android.content.Context
import co.cyranex.cyranex.features.alerts.domain.AlertCenterSettings
import co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui.AlertsUpdater
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverSettings.InAppPurchaseRevolverSettings
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverStrings.InAppPurchaseRevolverStrings
import co.cyranex.cyranex.features.lightning.lightningModal.domain.LightningNonPremiumModalData
import co.cyranex.cyranex.features.settings.domain.SettingsBanner
import co.cyranex.cyranex.infra.mainNavigation.domain.TabSettings
import co.cyranex.cyranex.infra.onboardingActivity.domain.OnboardingSettings
import co.cyranex.cyranex.infra.serialization.CyraNexGsonProvider
import co.cyranex.cyranex.services.actionInvoker.OpenPurchaseModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.leanplum.LeanplumService
import co.cyranex.cyranex.services.purchases.domain.CyranexSubscriptionIdentifier
import co.cyranex.cyranex.utils.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

private const val TAG = "RemoteVarsManager"
/**
 * Computed once and shared by all seven premium-trigger entries in defaultValues.
 */
internal val DEFAULT_PREMIUM_TRIGGER_SCHEME =
    OpenPurchaseModalFromRemoteActionMatcher.createSchemeWithVersionName("B_Yearly_Lifetime")

/**
 * Typed access to remote variables. Scalar getters read RemoteConfigManager or LeanplumService,
 * and JSON-valued keys are parsed with CyraNexGsonProvider. Parse failures are logged, then
 * replaced by a default, an empty list or null.
 */
object RemoteVarsManager {
    // The string values are the remote variable names. Changing a value changes which remote
    // variable is read, while the constant names matter only inside the code.
    const val NOWCAST_FUTURE_MINUTES_DEFAULT_KEY = "nowcast_future_minutes_default"
    const val NOWCAST_FUTURE_MINUTES_PREMIUM_KEY = "nowcast_future_minutes_premium"
    const val MAP_FUTURE_MINUTES_DEFAULT_KEY = "map_future_minutes_default"
    const val MAP_FUTURE_MINUTES_PREMIUM_KEY = "map_future_minutes_premium"
    const val MAP_PAST_MINUTES_DEFAULT_KEY = "map_past_minutes_default"
    const val MAP_PAST_MINUTES_PREMIUM_KEY = "map_past_minutes_premium"
    const val MAP_TILES_MINUTES_PER_STEP_KEY = "map_tiles_minutes_per_step"
    const val MIN_ANDROID_APP_VERSION_CODE_KEY = "min_android_app_version_code"
    const val SURPRISE_PREMIUM_ENABLED_KEY = "surprise_premium_enabled"
    const val SURPRISE_PREMIUM_DESCRIPTION_KEY = "surprise_premium_description"
    const val ACTIVITIES_EMPTY_STATE_TITLE_KEY = "activities_empty_title"
    const val ACTIVITIES_EMPTY_STATE_SUBTITLE_KEY = "activities_empty_subtitle"
    const val LOCATION_BACKGROUND_REFRESH_THRESHOLD_KEY = "location_background_refresh_threshold"
    const val NEARBY_SAVED_LOCATION_THRESHOLD_KEY = "nearby_saved_location_threshold"
    const val STORE_ONE_LINK_KEY = "store_one_link"
    const val B2B_LEAD_GENERATION_URL_KEY = "b2b_lead_gen_url"
    const val AD_ID_KEY = "ad_id"
    const val MAIN_FEED_TABBAR_AD_UNIT_ID_KEY = "main_feed_tabbar_ad_unit_id"
    const val MAP_AD_UNIT_ID_KEY = "map_ad_unit_id"
    const val STORIES_AD_UNIT_ID_KEY = "stories_ad_unit_id"
    const val ACTIVITY_SUGGESTION_URL_KEY = "activity_suggestion_url"
    const val MAX_SAVED_LOCATIONS_KEY = "max_saved_locations"
    const val ONBOARDING_ACTIVITY_IDS_KEY = "onboarding_activity_ids"
    const val SETTINGS_BANNER_KEY = "settings_banner"
    const val ADS_DISPLAY_VERSION_KEY = "ads_display_version"
    const val USE_TIME_ZONE_DB_API_KEY = "use_time_zone_db_api"
    const val USE_GOOGLE_TIME_ZONE_API_KEY = "use_google_time_zone_api"
    const val USE_OFFLINE_TIME_ZONE_MAPPER_KEY = "use_offline_time_zone_mapper"
    const val STORIES_ADS_DISPLAY_VERSION_KEY = "stories_ads_display_version"
    const val STORIES_ROWS_PER_AD_KEY = "stories_rows_per_ad"
    const val MY_PLACES_ADS_DISPLAY_VERSION_KEY = "all_locations_ads_display_version"
    const val MY_PLACES_LOCATIONS_PER_AD_KEY = "all_locations_per_ad"
    const val IAP_PRODUCT_IDENTIFIERS_KEY = "iap_product_identifiers"
    // The value of this variable is not the tab settings but the name of another variable that
    // holds them.
    const val TAB_BAR_ITEMS_KEY = "ex_tab_bar_items_key"
    const val ALERTS_UPDATER_KEY = "alerts_updater_ui_strings"
    const val LIGHTNING_NON_PREMIUM_MODAL_DATA_KEY = "lightning_non_premium_modal_data"
    const val ONBOARDING_SETTINGS_KEY = "onboarding_ui_strings"
    const val IAP_REVOLVER_UI_STRINGS = "iap_revolver_ui_strings"
    const val IAP_REVOLVER_SETTINGS = "iap_revolver_settings"
    const val ALERT_CENTER_SETTINGS_KEY = "alertscenter_ui_strings"
    const val CUSTOM_ALERT_TEMPLATES_KEY = "custom_alerts_templates"
    const val ONBOARDING_VERSION_KEY = "ex_onboarding_december_20"
    const val FLOATING_AD_DISPLAY_VERSION_KEY = "tabbar_ad_display_version"

    // Each of these seven keys defaults to DEFAULT_PREMIUM_TRIGGER_SCHEME in defaultValues.
    const val PREMIUM_TRIGGER_ENABLE_LIGHTNING_ALERT_KEY = "premium_trigger_enable_lightning_alert"
    const val PREMIUM_TRIGGER_FORECAST_WEATHER_CODE_BUTTON_KEY = "premium_trigger_forecast_weather_code_button"
    const val PREMIUM_TRIGGER_LIGHTNING_DETAIL_KEY = "premium_trigger_lightning_detail"
    const val PREMIUM_TRIGGER_MAP_LIGHTNING_BUTTON_KEY = "premium_trigger_map_lightning_button"
    const val PREMIUM_TRIGGER_MAP_TIMELINE_KEY = "premium_trigger_map_timeline"
    const val PREMIUM_TRIGGER_NOWCAST_GRAPH_KEY = "premium_trigger_nowcast_graph"
    const val PREMIUM_TRIGGER_REMOVE_ADS_BUTTON_KEY = "premium_trigger_remove_ads_button"

    // Matches the literal name that LeanplumService passes to Var.define, which is how this map's
    // default reaches that variable.
    const val TEST_VAR_KEY = "TestVar"

    // The values mix Int, Boolean and String, so readers must convert them;
    // LeanplumService.getDefaultValueForString does this with toString. List-shaped entries are
    // stored as JSON strings, the same form the list parsers below read; for example,
    // IAP_PRODUCT_IDENTIFIERS_KEY maps to an empty JSON array. Not every key has an entry: the
    // three ad unit ids, ADS_DISPLAY_VERSION_KEY, TAB_BAR_ITEMS_KEY and all the JSON settings keys
    // apart from the two list keys are missing.
    val defaultValues = mapOf(
        NOWCAST_FUTURE_MINUTES_DEFAULT_KEY to 180,
        NOWCAST_FUTURE_MINUTES_PREMIUM_KEY to 360,
        MAP_FUTURE_MINUTES_DEFAULT_KEY to 180,
        MAP_FUTURE_MINUTES_PREMIUM_KEY to 360,
        MAP_PAST_MINUTES_DEFAULT_KEY to 0,
        MAP_PAST_MINUTES_PREMIUM_KEY to 180,
        MAP_TILES_MINUTES_PER_STEP_KEY to 5,
        MIN_ANDROID_APP_VERSION_CODE_KEY to 1,
        SURPRISE_PREMIUM_ENABLED_KEY to false,
        SURPRISE_PREMIUM_DESCRIPTION_KEY to "We’re excited to offer our premium features to you free for the month of May!",
        ACTIVITIES_EMPTY_STATE_TITLE_KEY to "Health & Activities",
        ACTIVITIES_EMPTY_STATE_SUBTITLE_KEY to "Find the best times of day to do your favorite activities and see how today’s weather could affect your health",
        LOCATION_BACKGROUND_REFRESH_THRESHOLD_KEY to 10,
        NEARBY_SAVED_LOCATION_THRESHOLD_KEY to 200,
        STORE_ONE_LINK_KEY to "https://go.onelink.me/TEMPLATE_ID/LINK_ID",
        B2B_LEAD_GENERATION_URL_KEY to "https://www.vendor.example/weather-api/",
        AD_ID_KEY to 0,
        ACTIVITY_SUGGESTION_URL_KEY to "https://forms.gle/FORM_ID",
        USE_TIME_ZONE_DB_API_KEY to true,
        USE_GOOGLE_TIME_ZONE_API_KEY to true,
        USE_OFFLINE_TIME_ZONE_MAPPER_KEY to true,
        STORIES_ADS_DISPLAY_VERSION_KEY to 0,
        STORIES_ROWS_PER_AD_KEY to 2,
        MY_PLACES_ADS_DISPLAY_VERSION_KEY to 0,
        MY_PLACES_LOCATIONS_PER_AD_KEY to 3,
        IAP_PRODUCT_IDENTIFIERS_KEY to "[]",
        ONBOARDING_VERSION_KEY to "a",
        ONBOARDING_ACTIVITY_IDS_KEY to "[\"soccer\", \"running\", \"gardening\", \"tennis\", \"fishing\", \"walking\", \"hiking\", \"dog_walking\"]",
        FLOATING_AD_DISPLAY_VERSION_KEY to "a",
        PREMIUM_TRIGGER_ENABLE_LIGHTNING_ALERT_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_FORECAST_WEATHER_CODE_BUTTON_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_LIGHTNING_DETAIL_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_MAP_LIGHTNING_BUTTON_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_MAP_TIMELINE_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_NOWCAST_GRAPH_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_REMOVE_ADS_BUTTON_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        MAX_SAVED_LOCATIONS_KEY to 20,
        TEST_VAR_KEY to "testing..."
    )

    // Each getter queries RemoteConfigManager on every access, so it reflects the current values
    // rather than a snapshot.
    val nowcastFutureMinutesDefault: Long get() = RemoteConfigManager.getLongForKey(NOWCAST_FUTURE_MINUTES_DEFAULT_KEY)
    val nowcastFutureMinutesPremium: Long get() = RemoteConfigManager.getLongForKey(NOWCAST_FUTURE_MINUTES_PREMIUM_KEY)
    val mapFutureMinutesDefault: Long get() = RemoteConfigManager.getLongForKey(MAP_FUTURE_MINUTES_DEFAULT_KEY)
    val mapFutureMinutesPremium: Long get() = RemoteConfigManager.getLongForKey(MAP_FUTURE_MINUTES_PREMIUM_KEY)
    val mapPastMinutesDefault: Long get() = RemoteConfigManager.getLongForKey(MAP_PAST_MINUTES_DEFAULT_KEY)
    val mapPastMinutesPremium: Long get() = RemoteConfigManager.getLongForKey(MAP_PAST_MINUTES_PREMIUM_KEY)
    val mapTilesMinutesPerStep: Long get() = RemoteConfigManager.getLongForKey(MAP_TILES_MINUTES_PER_STEP_KEY)
    val minAndroidAppVersionCode: Long get() = RemoteConfigManager.getLongForKey(MIN_ANDROID_APP_VERSION_CODE_KEY)
    val surprisePremiumEnabled: Boolean get() = RemoteConfigManager.getBooleanForKey(SURPRISE_PREMIUM_ENABLED_KEY)
    val surprisePremiumDescription: String get() = RemoteConfigManager.getStringForKey(SURPRISE_PREMIUM_DESCRIPTION_KEY)
    val activitiesEmptyStateTitle: String get() = RemoteConfigManager.getStringForKey(ACTIVITIES_EMPTY_STATE_TITLE_KEY)
    val activitiesEmptyStateSubTitle: String get() = RemoteConfigManager.getStringForKey(ACTIVITIES_EMPTY_STATE_SUBTITLE_KEY)
    val locationBackgroundRefreshThresholdMinutes: Long get() = RemoteConfigManager.getLongForKey(LOCATION_BACKGROUND_REFRESH_THRESHOLD_KEY)
    val nearbySavedLocationThresholdMeters: Long get() = RemoteConfigManager.getLongForKey(NEARBY_SAVED_LOCATION_THRESHOLD_KEY)
    val storeOneLink: String get() = RemoteConfigManager.getStringForKey(STORE_ONE_LINK_KEY)
    val b2bLeadGenerationUrl: String get() = RemoteConfigManager.getStringForKey(B2B_LEAD_GENERATION_URL_KEY)
    val adId: String get() = RemoteConfigManager.getStringForKey(AD_ID_KEY)
    // A blank or whitespace-only value falls back to adId; for example, "  " becomes null in
    // notBlankValueOrNull, so adId is returned. The next two properties work the same way.
    val mainFeedTabbarAdUnitId: String get() = RemoteConfigManager.getStringForKey(MAIN_FEED_TABBAR_AD_UNIT_ID_KEY).notBlankValueOrNull() ?: adId
    val mapAdUnitId: String get() = RemoteConfigManager.getStringForKey(MAP_AD_UNIT_ID_KEY).notBlankValueOrNull() ?: adId
    val storiesAdUnitId: String get() = RemoteConfigManager.getStringForKey(STORIES_AD_UNIT_ID_KEY).notBlankValueOrNull() ?: adId
    val activitySuggestionUrl: String get() = RemoteConfigManager.getStringForKey(ACTIVITY_SUGGESTION_URL_KEY)
    val onboardingVersion: String get() = RemoteConfigManager.getStringForKey(ONBOARDING_VERSION_KEY)
    val floatingAdDisplayVersion: String get() = RemoteConfigManager.getStringForKey(FLOATING_AD_DISPLAY_VERSION_KEY)
    val maxSavedLocations: Long get() = RemoteConfigManager.getLongForKey(MAX_SAVED_LOCATIONS_KEY)
    // The JSON-backed properties parse the raw string again on every access, so code that reads
    // them repeatedly pays the Gson cost each time.
    val onboardingActivityIds: List<String> get() = tryGetOnboardingActivityIds()
    val settingsBanner: SettingsBanner? get() = tryGetSettingsBanner()
    val adsDisplayVersion: Long get() = RemoteConfigManager.getLongForKey(ADS_DISPLAY_VERSION_KEY)
    val useTimeZoneDbApi: Boolean get() = RemoteConfigManager.getBooleanForKey(USE_TIME_ZONE_DB_API_KEY)
    val useGoogleTimeZoneApi: Boolean get() = RemoteConfigManager.getBooleanForKey(USE_GOOGLE_TIME_ZONE_API_KEY)
    val useOfflineTimeZoneMapper: Boolean get() = RemoteConfigManager.getBooleanForKey(USE_OFFLINE_TIME_ZONE_MAPPER_KEY)
    val storiesAdsDisplayVersion: Long get() = RemoteConfigManager.getLongForKey(STORIES_ADS_DISPLAY_VERSION_KEY)
    val storiesRowsPerAd: Long get() = RemoteConfigManager.getLongForKey(STORIES_ROWS_PER_AD_KEY)
    val myPlacesAdsDisplayVersion: Long get() = RemoteConfigManager.getLongForKey(MY_PLACES_ADS_DISPLAY_VERSION_KEY)
    // Long.toInt keeps the low 32 bits, so 3 stays 3, but values outside the Int range wrap
    // around.
    val myPlacesLocationsPerAd: Int get() = RemoteConfigManager.getLongForKey(MY_PLACES_LOCATIONS_PER_AD_KEY).toInt()
    val cyranexSubscriptionIdentifiers: List<CyranexSubscriptionIdentifier> get() = tryGetCyranexSubscriptionIdentifiers()
    val tabBarItems: TabSettings? get() = tryGetTabBarSettingsForSelectedVersion()
    val alertsUpdater: AlertsUpdater? get() = tryGetAlertsUpdater()
    val lightningNonPremiumModalData: LightningNonPremiumModalData? get() = tryGeyLightningNonPremiumModalDataKey()
    val onboardingSettings: OnboardingSettings? get() = tryGetOnboardingSettings()
    val inAppPurchaseRevolverStrings: InAppPurchaseRevolverStrings? get() = tryGetInAppPurchaseRevolverStrings()
    val inAppPurchaseRevolverSettings: InAppPurchaseRevolverSettings? get() = tryGetInAppPurchaseRevolverSettings()
    // Unlike the properties around it, this one goes through getStringForKey, so a Leanplum value,
    // when one is present, wins over the remote config value.
    val premiumTriggerEnableLightningAlert: String get() = getStringForKey(PREMIUM_TRIGGER_ENABLE_LIGHTNING_ALERT_KEY)
    val premiumTriggerForecastWeatherCodeButton: String get() = RemoteConfigManager.getStringForKey(PREMIUM_TRIGGER_FORECAST_WEATHER_CODE_BUTTON_KEY)
    val premiumTriggerLightningDetail: String get() = RemoteConfigManager.getStringForKey(PREMIUM_TRIGGER_LIGHTNING_DETAIL_KEY)
    val premiumTriggerMapLightningButton: String get() = RemoteConfigManager.getStringForKey(PREMIUM_TRIGGER_MAP_LIGHTNING_BUTTON_KEY)
    val premiumTriggerMapTimeline: String get() = RemoteConfigManager.getStringForKey(PREMIUM_TRIGGER_MAP_TIMELINE_KEY)
    val premiumTriggerNowcastGraph: String get() = RemoteConfigManager.getStringForKey(PREMIUM_TRIGGER_NOWCAST_GRAPH_KEY)
    val premiumTriggerRemoveAdsButton: String get() = RemoteConfigManager.getStringForKey(PREMIUM_TRIGGER_REMOVE_ADS_BUTTON_KEY)
    // Reads the Leanplum Var held by LeanplumService, whose default comes from the TEST_VAR_KEY
    // entry in defaultValues.
    val testVar: String get() = LeanplumService.testVar

    // For an empty string Gson returns null, and the elvis turns that into a NullPointerException.
    // This way empty and malformed values both reach the catch and get the default built from the
    // context. Catching Throwable sends errors, not just exceptions, to the default as well.
    fun getAlertCenterSettings(context: Context): AlertCenterSettings {
        val alertCenterSettingsJson = RemoteConfigManager.getStringForKey(ALERT_CENTER_SETTINGS_KEY)
        return try {
            CyraNexGsonProvider.get.fromJson(
                alertCenterSettingsJson,
                AlertCenterSettings::class.java
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            // The raw JSON is included in the message so the failing remote value shows up in the
            // logs.
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$ALERT_CENTER_SETTINGS_KEY] to ${AlertCenterSettings::class.java.simpleName} class, using default. settingsBannerAsJsonString = [$alertCenterSettingsJson] - ${t.getStackTraceString()}"
            )

            AlertCenterSettings.getDefault(context)
        }
    }

    // Handles null and Throwable the same way as getAlertCenterSettings, falling back to the
    // default list built by CustomAlertTemplate.
    fun getCustomAlertTemplates(context: Context): List<CustomAlertTemplate> {
        val customAlertTemplatesJson = RemoteConfigManager.getStringForKey(CUSTOM_ALERT_TEMPLATES_KEY)
        return try {
            // The anonymous TypeToken subclass keeps the List element type at runtime. Without it,
            // Gson would build generic map objects instead of CustomAlertTemplate instances.
            val customAlertTemplateListTypeToken = object : TypeToken<List<CustomAlertTemplate>>() {}
            CyraNexGsonProvider.get.fromJson<List<CustomAlertTemplate>>(
                customAlertTemplatesJson,
                customAlertTemplateListTypeToken.type
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$CUSTOM_ALERT_TEMPLATES_KEY] to list of ${CustomAlertTemplate::class.java.simpleName} class, using default. customAlertTemplatesAsJsonString = [$customAlertTemplatesJson] - ${t.getStackTraceString()}"
            )
            CustomAlertTemplate.getDefaultCustomAlertTemplates(context)
        }
    }

    // LeanplumService defines the variable with a null default, so an unset Leanplum value comes
    // back as null and the elvis falls through to RemoteConfigManager. A key that is set in both
    // sources resolves to the Leanplum value.
    fun getStringForKey(key: String): String {
        return LeanplumService.getStringForKey(key) ?: RemoteConfigManager.getStringForKey(key)
    }

    // Same precedence for Long values; for example, if Leanplum has no value for a key and remote
    // config holds 20, the result is 20.
    fun getLongForKey(key: String): Long {
        return LeanplumService.getLongForKey(key) ?: RemoteConfigManager.getLongForKey(key)
    }

    fun getBooleanForKey(key: String): Boolean {
        return LeanplumService.getBooleanForKey(key) ?: RemoteConfigManager.getBooleanForKey(key)
    }

    // Switches to Dispatchers.IO and suspends until both deferreds complete. Their Boolean results
    // are not looked at, so a Leanplum start that completes with false still lets this return. An
    // exception in either deferred is rethrown by awaitAll.
    suspend fun waitForAllRemoteVarsToBeReady() {
        withContext(Dispatchers.IO) {
            awaitAll(
                RemoteConfigManager.fetchAndActivateRemoteConfig(),
                LeanplumService.getAllVars()
            )
        }
    }

    // Returns null for empty or whitespace-only strings, so callers can chain an elvis fallback.
    private fun String.notBlankValueOrNull() = this.takeIf { !isBlank() }

    // Catches Exception rather than Throwable and does not turn a null parse result into an
    // exception. Malformed JSON is logged and replaced with an empty list.
    private fun tryGetOnboardingActivityIds(): List<String> {
        val onboardingActivityIdsAsJsonString = RemoteConfigManager.getStringForKey(ONBOARDING_ACTIVITY_IDS_KEY)
        return try {
            val activityIdsListTypeToken = object : TypeToken<List<String>>() {}
            CyraNexGsonProvider.get.fromJson<List<String>>(
                onboardingActivityIdsAsJsonString,
                activityIdsListTypeToken.type
            )
        } catch (t: Exception) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$ONBOARDING_ACTIVITY_IDS_KEY] to list of ActivityId class. onboardingActivityIdsAsJsonString = [$onboardingActivityIdsAsJsonString] - {${t.getStackTraceString()}"
            )
            emptyList()
        }
    }

    // An empty value makes Gson return null, which is passed on without logging. Only parse
    // exceptions are logged, and they also end in null.
    private fun tryGetSettingsBanner(): SettingsBanner? {
        val settingsBannerAsJsonString = RemoteConfigManager.getStringForKey(SETTINGS_BANNER_KEY)
        return try {
            CyraNexGsonProvider.get.fromJson(
                settingsBannerAsJsonString,
                SettingsBanner::class.java
            )
        } catch (t: Exception) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$SETTINGS_BANNER_KEY] to SettingsBanner class. settingsBannerAsJsonString = [$settingsBannerAsJsonString] - ${t.getStackTraceString()}"
            )
            null
        }
    }

    // Same handling as tryGetOnboardingActivityIds. The default entry for this key is an empty
    // JSON array, which parses to an empty list.
    private fun tryGetCyranexSubscriptionIdentifiers(): List<CyranexSubscriptionIdentifier> {
        val cyranexSubscriptionIdentifiersAsJsonString = RemoteConfigManager.getStringForKey(
            IAP_PRODUCT_IDENTIFIERS_KEY
        )
        return try {
            val cyranexSubscriptionIdentifierListTypeToken = object : TypeToken<List<CyranexSubscriptionIdentifier>>() {}
            CyraNexGsonProvider.get.fromJson<List<CyranexSubscriptionIdentifier>>(
                cyranexSubscriptionIdentifiersAsJsonString,
                cyranexSubscriptionIdentifierListTypeToken.type
            )
        } catch (t: Exception) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$IAP_PRODUCT_IDENTIFIERS_KEY] " +
                        "to list of CyranexSubscriptionIdentifier class. cyranexSubscriptionIdentifiersAsJsonString = [$cyranexSubscriptionIdentifiersAsJsonString] - " +
                        "{${t.getStackTraceString()}"
            )
            emptyList()
        }
    }

    // The tab bar var holds the key of the var with the selected version's settings.
    private fun tryGetTabBarSettingsForSelectedVersion(): TabSettings? {
        val tabBarItemsId = RemoteConfigManager.getStringForKey(TAB_BAR_ITEMS_KEY)
        // The first value is used as a key for a second lookup. For example, if TAB_BAR_ITEMS_KEY
        // holds "tabs_b", the settings JSON is read from the variable named "tabs_b". A null parse
        // result is returned without logging.
        val tabBarItemsAsJsonString = RemoteConfigManager.getStringForKey(tabBarItemsId)
        return try {
            CyraNexGsonProvider.get.fromJson(
                tabBarItemsAsJsonString,
                TabSettings::class.java
            )
        } catch (t: Exception) {
            // The log names tabBarItemsId, the key found through the first lookup, not
            // TAB_BAR_ITEMS_KEY.
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$tabBarItemsId] to SettingsBanner class. settingsBannerAsJsonString = [$tabBarItemsAsJsonString] - ${t.getStackTraceString()}"
            )
            null
        }
    }

    // This parser and the ones after it share one shape: empty input becomes a
    // NullPointerException through the elvis, any Throwable is logged together with the raw JSON,
    // and the result is null, so callers must handle a missing value.
    private fun tryGetAlertsUpdater(): AlertsUpdater? {
        val alertsUpdaterAsJsonString = RemoteConfigManager.getStringForKey(ALERTS_UPDATER_KEY)
        return try {
            CyraNexGsonProvider.get.fromJson(
                alertsUpdaterAsJsonString,
                AlertsUpdater::class.java
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$ALERTS_UPDATER_KEY] to ${AlertsUpdater::class.java.simpleName} class. alertsUpdaterAsJsonString = [$alertsUpdaterAsJsonString] - ${t.getStackTraceString()}"
            )
            null
        }
    }

    private fun tryGeyLightningNonPremiumModalDataKey(): LightningNonPremiumModalData? {
        val lightningNonPremiumModalDataAsJsonString = RemoteConfigManager.getStringForKey(LIGHTNING_NON_PREMIUM_MODAL_DATA_KEY)
        return try {
            CyraNexGsonProvider.get.fromJson(
                lightningNonPremiumModalDataAsJsonString,
                LightningNonPremiumModalData::class.java
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$LIGHTNING_NON_PREMIUM_MODAL_DATA_KEY] to ${LightningNonPremiumModalData::class.java.simpleName} class. lightningNonPremiumModalDataAsJsonString = [$lightningNonPremiumModalDataAsJsonString] - ${t.getStackTraceString()}"
            )
            null
        }
    }

    private fun tryGetOnboardingSettings(): OnboardingSettings? {
        val onboardingSettingsAsJsonString = RemoteConfigManager.getStringForKey(ONBOARDING_SETTINGS_KEY)
        return try {
            CyraNexGsonProvider.get.fromJson(
                onboardingSettingsAsJsonString,
                OnboardingSettings::class.java
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$ONBOARDING_SETTINGS_KEY] to ${OnboardingSettings::class.java.simpleName} class. onboardingSettingsAsJsonString = [$onboardingSettingsAsJsonString] - ${t.getStackTraceString()}"
            )
            null
        }
    }

    // IAP_REVOLVER_UI_STRINGS has no entry in defaultValues, so this object offers no fallback
    // other than null.
    private fun tryGetInAppPurchaseRevolverStrings(): InAppPurchaseRevolverStrings? {
        val inAppPurchaseRevolverStringsAsJsonString = RemoteConfigManager.getStringForKey(
            IAP_REVOLVER_UI_STRINGS
        )
        return try {
            CyraNexGsonProvider.get.fromJson(
                inAppPurchaseRevolverStringsAsJsonString,
                InAppPurchaseRevolverStrings::class.java
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$IAP_REVOLVER_UI_STRINGS] " +
                        "to ${InAppPurchaseRevolverStrings::class.java.simpleName} class. inAppPurchaseRevolverStringsAsJsonString = [$inAppPurchaseRevolverStringsAsJsonString] " +
                        "- ${t.getStackTraceString()}"
            )
            null
        }
    }

    // Same for IAP_REVOLVER_SETTINGS: when parsing fails, null is the only result this object
    // returns.
    private fun tryGetInAppPurchaseRevolverSettings(): InAppPurchaseRevolverSettings? {
        val inAppPurchaseRevolverSettingsAsJsonString = RemoteConfigManager.getStringForKey(
            IAP_REVOLVER_SETTINGS
        )
        return try {
            CyraNexGsonProvider.get.fromJson(
                inAppPurchaseRevolverSettingsAsJsonString,
                InAppPurchaseRevolverSettings::class.java
            ) ?: throw NullPointerException()
        } catch (t: Throwable) {
            LoggerFactory.get.error(
                "RemoteVarsManager",
                "Failed to parse remote var value for key [$IAP_REVOLVER_SETTINGS] " +
                        "to ${InAppPurchaseRevolverSettings::class.java.simpleName} class. inAppPurchaseRevolverSettingsAsJsonString = [$inAppPurchaseRevolverSettingsAsJsonString] " +
                        "- ${t.getStackTraceString()}"
            )
            null
        }
    }
}
