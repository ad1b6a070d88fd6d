/*
 * Builds a snapshot of ninety-one remote settings as typed properties and serializes it. Each
 * property initializer calls one of the companion getters, which wrap a Leanplum-then-Firebase
 * lookup in tryGetForKey. Some JSON-shaped values are decoded at construction through
 * getJsonForKey; others stay as raw strings that the instance methods decode on every call. Each
 * serialized element appears in three places: the declaration order, a mask bit tested in the
 * secondary constructor, and an index in write$Self. Adding or moving a property means changing
 * all three together.
 */
package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModal.InAppPurchaseModal
import co.cyranex.cyranex.features.inAppPurchaseModal.domain.inAppPurchaseModalDesign.InAppPurchaseModalDesign
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverSettings.InAppPurchaseRevolverSettings
import co.cyranex.cyranex.features.lightning.lightningModal.domain.LightningNonPremiumModalData
import co.cyranex.cyranex.features.settings.domain.SettingsBanner
import co.cyranex.cyranex.infra.mainNavigation.domain.TabSettingsItem
import co.cyranex.cyranex.services.purchases.domain.CyranexSubscriptionIdentifier
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Fallbacks that tryGetForKey returns when a remote read throws, one per value type: a failed Long
 * read gives 0 and a failed Boolean read gives false.
 */
private const val BOOLEAN_DEFAULT_VALUE = false
private const val DOUBLE_DEFAULT_VALUE = 0.0
private const val LONG_DEFAULT_VALUE = 0L
private const val STRING_DEFAULT_VALUE = ""

/**
 * Tag for the log line that tryGetForKey writes when it falls back to a default.
 */
private const val TAG = "Config"

/**
 * The remote configuration that RemoteConfigManager hands out. A new Config reads every value from
 * the remote variables (a Leanplum value wins over the Remote Config one), falling back to the
 * per-type default when a read fails; a persisted Config keeps the values it was saved with and
 * reads only the elements missing from it. The order of the properties is the element order of
 * ConfigSerializer.
 */
@Serializable(with = ConfigSerializer::class)
class Config() {
    /**
     * Initializers run top to bottom whenever any constructor runs, so building a Config performs
     * one remote lookup per property. This first one is element 0: bit 0x1 of seen0 and index 0 in
     * write$Self.
     */
    var nowcastFutureMinutesDefault: Long = getLongForKey(ConfigRemoteKeys.NOWCAST_FUTURE_MINUTES_DEFAULT_KEY)
        private set
    var nowcastFutureMinutesPremium: Long = getLongForKey(ConfigRemoteKeys.NOWCAST_FUTURE_MINUTES_PREMIUM_KEY)
        private set
    var mapFutureMinutesDefault: Long = getLongForKey(ConfigRemoteKeys.MAP_FUTURE_MINUTES_DEFAULT_KEY)
        private set
    var mapFutureMinutesPremium: Long = getLongForKey(ConfigRemoteKeys.MAP_FUTURE_MINUTES_PREMIUM_KEY)
        private set
    var mapPastMinutesDefault: Long = getLongForKey(ConfigRemoteKeys.MAP_PAST_MINUTES_DEFAULT_KEY)
        private set
    var mapPastMinutesPremium: Long = getLongForKey(ConfigRemoteKeys.MAP_PAST_MINUTES_PREMIUM_KEY)
        private set
    var mapTilesMinutesPerStep: Long = getLongForKey(ConfigRemoteKeys.MAP_TILES_MINUTES_PER_STEP_KEY)
        private set
    /**
     * Read as a Long like the other numeric settings; if the lookup throws, this becomes 0, as
     * does every Long property here.
     */
    var minAndroidAppVersionCode: Long = getLongForKey(ConfigRemoteKeys.MIN_ANDROID_APP_VERSION_CODE_KEY)
        private set
    /**
     * Boolean flags fall back to false when their lookup throws.
     */
    var surprisePremiumEnabled: Boolean = getBooleanForKey(ConfigRemoteKeys.SURPRISE_PREMIUM_ENABLED_KEY)
        private set
    /**
     * Non-null String: the secondary constructor keeps this remote value when a persisted element
     * is present but null.
     */
    var surprisePremiumDescription: String = getStringForKey(ConfigRemoteKeys.SURPRISE_PREMIUM_DESCRIPTION_KEY)
        private set
    var locationBackgroundRefreshThresholdMinutes: Long = getLongForKey(ConfigRemoteKeys.LOCATION_BACKGROUND_REFRESH_THRESHOLD_KEY)
        private set
    var nearbySavedLocationThresholdMeters: Long = getLongForKey(ConfigRemoteKeys.NEARBY_SAVED_LOCATION_THRESHOLD_KEY)
        private set
    var storeOneLink: String = getStringForKey(ConfigRemoteKeys.STORE_ONE_LINK_KEY)
        private set
    var b2bLeadGenerationUrl: String = getStringForKey(ConfigRemoteKeys.B2B_LEAD_GENERATION_URL_KEY)
        private set
    /**
     * Must stay declared above the three ad unit properties that follow, because their ifBlank
     * fallbacks read adId and initializers run in declaration order.
     */
    var adId: String = getStringForKey(ConfigRemoteKeys.AD_ID_KEY)
        private set
    /**
     * A blank remote value is replaced with adId, and so is the default after a failed read. For
     * example, a lookup returning "  " yields adId, while "X" is kept as it is.
     */
    var mainFeedTabbarAdUnitId: String = getStringForKey(ConfigRemoteKeys.MAIN_FEED_TABBAR_AD_UNIT_ID_KEY).ifBlank { adId }
        private set
    /**
     * Same blank-to-adId rule as mainFeedTabbarAdUnitId.
     */
    var mapAdUnitId: String = getStringForKey(ConfigRemoteKeys.MAP_AD_UNIT_ID_KEY).ifBlank { adId }
        private set
    /**
     * Same blank-to-adId rule; when restored from persistence, the saved value replaces this
     * result directly, without passing through ifBlank again.
     */
    var storiesAdUnitId: String = getStringForKey(ConfigRemoteKeys.STORIES_AD_UNIT_ID_KEY).ifBlank { adId }
        private set
    var activitySuggestionUrl: String = getStringForKey(ConfigRemoteKeys.ACTIVITY_SUGGESTION_URL_KEY)
        private set
    var onboardingVersion: String = getStringForKey(ConfigRemoteKeys.ONBOARDING_VERSION_KEY)
        private set
    var floatingAdDisplayVersion: String = getStringForKey(ConfigRemoteKeys.FLOATING_AD_DISPLAY_VERSION_KEY)
        private set
    var maxSavedLocations: Long = getLongForKey(ConfigRemoteKeys.MAX_SAVED_LOCATIONS_KEY)
        private set
    var showIapAfterOnboarding: Boolean = getBooleanForKey(ConfigRemoteKeys.SHOW_IAP_AFTER_ONBOARDING_KEY)
        private set
    var updateUserDebounceIntervalSeconds: Long = getLongForKey(ConfigRemoteKeys.UPDATE_USER_DEBOUNCE_INTERVAL_SECONDS)
        private set
    /**
     * Decoded from a JSON string; a null decode result becomes an empty list, so the property is
     * never null and write$Self encodes it as a non-null list.
     */
    var onboardingActivityIds: List<String> = getJsonForKey<List<String>>(ConfigRemoteKeys.ONBOARDING_ACTIVITY_IDS_KEY) ?: emptyList()
        private set
    /**
     * Nullable: stays null when the JSON decode yields null, and is encoded as a nullable element.
     */
    var settingsBanner: SettingsBanner? = getJsonForKey<SettingsBanner>(ConfigRemoteKeys.SETTINGS_BANNER_KEY)
        private set
    var adsDisplayVersion: Long = getLongForKey(ConfigRemoteKeys.ADS_DISPLAY_VERSION_KEY)
        private set
    /**
     * The three time zone flags are read independently, so more than one of them can be true at
     * once.
     */
    var useTimeZoneDbApi: Boolean = getBooleanForKey(ConfigRemoteKeys.USE_TIME_ZONE_DB_API_KEY)
        private set
    var useGoogleTimeZoneApi: Boolean = getBooleanForKey(ConfigRemoteKeys.USE_GOOGLE_TIME_ZONE_API_KEY)
        private set
    var useOfflineTimeZoneMapper: Boolean = getBooleanForKey(ConfigRemoteKeys.USE_OFFLINE_TIME_ZONE_MAPPER_KEY)
        private set
    var storiesAdsDisplayVersion: Long = getLongForKey(ConfigRemoteKeys.STORIES_ADS_DISPLAY_VERSION_KEY)
        private set
    /**
     * Element 31, the top bit of seen0, which the secondary constructor tests as
     * 0x80000000.toInt().
     */
    var storiesRowsPerAd: Long = getLongForKey(ConfigRemoteKeys.STORIES_ROWS_PER_AD_KEY)
        private set
    /**
     * Element 32, the first element carried by seen1 (bit 0x1).
     */
    var myPlacesAdsDisplayVersion: Long = getLongForKey(ConfigRemoteKeys.MY_PLACES_ADS_DISPLAY_VERSION_KEY)
        private set
    /**
     * Read as a Long and narrowed with toInt, which keeps the low 32 bits: 2 stays 2, and
     * 4294967298 (2^32 + 2) also becomes 2. This is the only Int element and is written with
     * encodeIntElement.
     */
    var myPlacesLocationsPerAd: Int = getLongForKey(ConfigRemoteKeys.MY_PLACES_LOCATIONS_PER_AD_KEY).toInt()
        private set
    /**
     * Decoded from the IAP product identifiers key; a null decode result becomes an empty list.
     */
    var cyranexSubscriptionIdentifiers: List<CyranexSubscriptionIdentifier> = getJsonForKey<List<CyranexSubscriptionIdentifier>>(ConfigRemoteKeys.IAP_PRODUCT_IDENTIFIERS_KEY) ?: emptyList()
        private set
    /**
     * Unlike the other decoded lists this one stays nullable, so callers can tell null (nothing
     * decoded) from an empty list.
     */
    var tabBarItems: List<TabSettingsItem>? = getJsonForKey<List<TabSettingsItem>>(ConfigRemoteKeys.NEW_TAB_BAR_KEY)
        private set
    /**
     * Nullable decoded objects: null when decoding yields nothing, and written as nullable
     * elements 36 and 37.
     */
    var lightningNonPremiumModalData: LightningNonPremiumModalData? = getJsonForKey<LightningNonPremiumModalData>(ConfigRemoteKeys.LIGHTNING_NON_PREMIUM_MODAL_DATA_KEY)
        private set
    var inAppPurchaseRevolverSettings: InAppPurchaseRevolverSettings? = getJsonForKey<InAppPurchaseRevolverSettings>(ConfigRemoteKeys.IAP_REVOLVER_SETTINGS)
        private set
    /**
     * The premium trigger strings from here through hourlyDetailsPremiumHintTrigger are plain
     * string reads, elements 38 to 46.
     */
    var premiumTriggerEnableLightningAlert: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_ENABLE_LIGHTNING_ALERT_KEY)
        private set
    var premiumTriggerForecastWeatherCodeButton: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_FORECAST_WEATHER_CODE_BUTTON_KEY)
        private set
    var premiumTriggerLightningDetail: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_LIGHTNING_DETAIL_KEY)
        private set
    var premiumTriggerMapLightningButton: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_MAP_LIGHTNING_BUTTON_KEY)
        private set
    var premiumTriggerMapTimeline: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_MAP_TIMELINE_KEY)
        private set
    var premiumTriggerNowcastGraph: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_NOWCAST_GRAPH_KEY)
        private set
    var premiumTriggerRemoveAdsButton: String = getStringForKey(ConfigRemoteKeys.PREMIUM_TRIGGER_REMOVE_ADS_BUTTON_KEY)
        private set
    var aqiDetailsPremiumHintTrigger: String = getStringForKey(ConfigRemoteKeys.AQI_DETAILS_PREMIUM_HINT_TRIGGER)
        private set
    var hourlyDetailsPremiumHintTrigger: String = getStringForKey(ConfigRemoteKeys.HOURLY_DETAILS_PREMIUM_HINT_TRIGGER)
        private set
    /**
     * Elements 47 and 48, carried as bits 0x8000 and 0x10000 of seen1.
     */
    var weatherDataOfflinePersistenceTtlSeconds: Long = getLongForKey(ConfigRemoteKeys.WEATHER_DATA_OFFLINE_PERSISTENCE_TTL_SECONDS_KEY)
        private set
    var weatherDataOnlinePersistenceTtlSeconds: Long = getLongForKey(ConfigRemoteKeys.WEATHER_DATA_ONLINE_PERSISTENCE_TTL_SECONDS_KEY)
        private set
    /**
     * Kept as raw JSON text; tryGetInAppPurchaseModalDesign decodes it on each call rather than at
     * construction.
     */
    var iapDesignConfigurationAsJsonString: String = getStringForKey(ConfigRemoteKeys.IAP_DESIGN_CONFIGURATION_KEY)
        private set
    /**
     * Raw JSON decoded on each call by both tryGetInAppPurchaseModal variants.
     */
    var iapContentConfigurationAsJsonString: String = getStringForKey(ConfigRemoteKeys.IAP_CONTENT_CONFIGURATION_KEY)
        private set
    var iapContentConfigurationPresetsAsJsonString: String = getStringForKey(ConfigRemoteKeys.IAP_CONTENT_CONFIGURATION_PRESETS_KEY)
        private set
    var maxDaysAheadDetailsNoPremium: Long = getLongForKey(ConfigRemoteKeys.MAX_DAYS_AHEAD_DETAILS_NO_PREMIUM_KEY)
        private set
    var iapModalDeepLinkExperiment: String = getStringForKey(ConfigRemoteKeys.IAP_MODAL_DEEPLINK_EXPERIMENT_KEY)
        private set
    /**
     * Raw JSON decoded by getCustomAlertTemplates, which substitutes the built-in templates when
     * the decode yields null.
     */
    var customAlertTemplatesAsJsonString: String = getStringForKey(ConfigRemoteKeys.CUSTOM_ALERT_TEMPLATES_KEY)
        private set
    var forecastFeedComponentsAsJsonString: String = getStringForKey(ConfigRemoteKeys.FORECAST_FEED_COMPONENTS)
        private set
    /**
     * Same empty-list fallback as onboardingActivityIds.
     */
    var suggestedActivities: List<String> = getJsonForKey<List<String>>(ConfigRemoteKeys.SUGGESTED_ACTIVITIES) ?: emptyList()
        private set
    var interstitialAdEnabled: Boolean = getBooleanForKey(ConfigRemoteKeys.INTERSTITIAL_AD_ENABLED_KEY)
        private set
    var interstitialAdUnitId: String = getStringForKey(ConfigRemoteKeys.INTERSTITIAL_AD_UNIT_ID_KEY)
        private set
    var interstitialAdTimeThresholdMins: Long = getLongForKey(ConfigRemoteKeys.INTERSTITIAL_AD_TIME_THRESHOLD_MINS_KEY)
        private set
    var nowcastCardNonPremiumBackgroundColor: String = getStringForKey(ConfigRemoteKeys.NOWCAST_CARD_NON_PREMIUM_BACKGROUND_COLOR)
        private set
    var adsBehaviorVersion: String = getStringForKey(ConfigRemoteKeys.ADS_BEHAVIOR_VERSION_KEY)
        private set
    var interstitialAdCountdownSeconds: Long = getLongForKey(ConfigRemoteKeys.ADS_INTERSTITIAL_COUNTDOWN_SECONDS)
        private set
    var weatherForecastFeedOrderComponentAsJsonString: String = getStringForKey(ConfigRemoteKeys.WEATHER_FORECAST_FEED_ORDER_COMPONENT_KEY)
        private set
    var weatherForecastAdsOrderAsJsonString: String = getStringForKey(ConfigRemoteKeys.WEATHER_FORECAST_ADS_ORDER_KEY)
        private set
    /**
     * Double settings fall back to 0.0 when their lookup throws.
     */
    var adsVolume: Double = getDoubleForKey(ConfigRemoteKeys.ADS_VOLUME_KEY)
        private set
    var shouldShowUVIndexInHealthCard: Boolean = getBooleanForKey(ConfigRemoteKeys.SHOULD_SHOW_UV_INDEX_IN_HEALTH_CARD)
        private set
    var personalizedOnboardingIsEnabled: Boolean = getBooleanForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_IS_ENABLED_KEY)
        private set
    var personalizedOnboardingShouldForceShortOnboarding: Boolean = getBooleanForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_SHOULD_FORCE_SHORT_ONBOARDING)
        private set
    var personalizedOnboardingHealthOptionsAsJsonString: String = getStringForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_HEALTH_OPTIONS_KEY)
        private set
    var personalizedOnboardingLocationsOptionsAsJsonString: String = getStringForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_LOCATIONS_OPTIONS_KEY)
        private set
    var personalizedOnboardingInterestsOptionsAsJsonString: String = getStringForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_INTERESTS_OPTIONS_KEY)
        private set
    var personalizedOnboardingActivitiesOptionsAsJsonString: String = getStringForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_ACTIVITIES_OPTIONS_KEY)
        private set
    var personalizedOnboardingWelcomeCtaDelaySeconds: Double = getDoubleForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_WELCOME_CTA_DELAY_SECONDS_KEY)
        private set
    var personalizedOnboardingWelcomeSecondTitleDelaySeconds: Double = getDoubleForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_WELCOME_SECOND_TITLE_DELAY_SECONDS_KEY)
        private set
    var personalizedOnboardingInterestsIsMandatory: Boolean = getBooleanForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_INTERESTS_IS_MANDATORY_KEY)
        private set
    var personalizedOnboardingAlertsDescriptionsShown: Boolean = getBooleanForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_ALERTS_DESCRIPTIONS_SHOWN_KEY)
        private set
    var personalizedOnboardingLocationsIsMandatory: Boolean = getBooleanForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_LOCATIONS_IS_MANDATORY_KEY)
        private set
    var personalizedOnboardingLocationsOtherAlternativeTitle: String = getStringForKey(ConfigRemoteKeys.PERSONALIZED_ONBOARDING_LOCATIONS_OTHER_ALTERNATIVE_TITLE_KEY)
        private set
    var followersCountDisplayThreshold: Long = getLongForKey(ConfigRemoteKeys.FOLLOWERS_COUNT_DISPLAY_THRESHOLD_KEY)
        private set
    var unstableConnectionStateChangeIntervalThresholdMs: Long = getLongForKey(ConfigRemoteKeys.UNSTABLE_CONNECTION_STATE_CHANGE_INTERVAL_THRESHOLD_MS_KEY)
        private set
    var unstableConnectionStateChangeCountThreshold: Long = getLongForKey(ConfigRemoteKeys.UNSTABLE_CONNECTION_STATE_CHANGE_COUNT_THRESHOLD_KEY)
        private set
    var connectionStateChangeThresholdMs: Long = getLongForKey(ConfigRemoteKeys.CONNECTION_STATE_CHANGE_THRESHOLD_MS_KEY)
        private set
    var mapShareStormHintDurationMs: Long = getLongForKey(ConfigRemoteKeys.MAP_SHARE_STORM_HINT_DURATION_MS_KEY)
        private set
    var nowcastBarMinHeight: Long = getLongForKey(ConfigRemoteKeys.NOWCAST_BAR_MIN_HEIGHT)
        private set
    var nowcastSpeedStepMs: Long = getLongForKey(ConfigRemoteKeys.NOWCAST_SPEED_STEP_MS_KEY)
        private set
    /**
     * Start and end are read separately, and each falls back to 0.0 on its own failure.
     */
    var mapZoomRangeStart: Double = getDoubleForKey(ConfigRemoteKeys.MAP_ZOOM_RANGE_START)
        private set
    var mapZoomRangeEnd: Double = getDoubleForKey(ConfigRemoteKeys.MAP_ZOOM_RANGE_END)
        private set
    var arePaidFeaturesOpen: Boolean = getBooleanForKey(ConfigRemoteKeys.ARE_PAID_FEATURES_OPEN)
        private set
    var arePremiumCuesVisible: Boolean = getBooleanForKey(ConfigRemoteKeys.ARE_PREMIUM_CUES_VISIBLE)
        private set
    /**
     * Last element, index 90, carried as bit 0x4000000 of seen2; seen2 uses only bits 0 to 26.
     */
    var nowcastDetailsStepMinutes: Long = getLongForKey(ConfigRemoteKeys.NOWCAST_DETAILS_STEP_MINUTES_KEY)
        private set

    /**
     * Used by ConfigSerializer: the seen masks mark which elements were read (element i is bit
     * i % 32 of seen(i / 32)); the other elements keep the values read from the remote variables.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen0: Int, seen1: Int, seen2: Int,
        nowcastFutureMinutesDefault: Long,
        nowcastFutureMinutesPremium: Long,
        mapFutureMinutesDefault: Long,
        mapFutureMinutesPremium: Long,
        mapPastMinutesDefault: Long,
        mapPastMinutesPremium: Long,
        mapTilesMinutesPerStep: Long,
        minAndroidAppVersionCode: Long,
        surprisePremiumEnabled: Boolean,
        surprisePremiumDescription: String?,
        locationBackgroundRefreshThresholdMinutes: Long,
        nearbySavedLocationThresholdMeters: Long,
        storeOneLink: String?,
        b2bLeadGenerationUrl: String?,
        adId: String?,
        mainFeedTabbarAdUnitId: String?,
        mapAdUnitId: String?,
        storiesAdUnitId: String?,
        activitySuggestionUrl: String?,
        onboardingVersion: String?,
        floatingAdDisplayVersion: String?,
        maxSavedLocations: Long,
        showIapAfterOnboarding: Boolean,
        updateUserDebounceIntervalSeconds: Long,
        onboardingActivityIds: List<String>?,
        settingsBanner: SettingsBanner?,
        adsDisplayVersion: Long,
        useTimeZoneDbApi: Boolean,
        useGoogleTimeZoneApi: Boolean,
        useOfflineTimeZoneMapper: Boolean,
        storiesAdsDisplayVersion: Long,
        storiesRowsPerAd: Long,
        myPlacesAdsDisplayVersion: Long,
        myPlacesLocationsPerAd: Int,
        cyranexSubscriptionIdentifiers: List<CyranexSubscriptionIdentifier>?,
        tabBarItems: List<TabSettingsItem>?,
        lightningNonPremiumModalData: LightningNonPremiumModalData?,
        inAppPurchaseRevolverSettings: InAppPurchaseRevolverSettings?,
        premiumTriggerEnableLightningAlert: String?,
        premiumTriggerForecastWeatherCodeButton: String?,
        premiumTriggerLightningDetail: String?,
        premiumTriggerMapLightningButton: String?,
        premiumTriggerMapTimeline: String?,
        premiumTriggerNowcastGraph: String?,
        premiumTriggerRemoveAdsButton: String?,
        aqiDetailsPremiumHintTrigger: String?,
        hourlyDetailsPremiumHintTrigger: String?,
        weatherDataOfflinePersistenceTtlSeconds: Long,
        weatherDataOnlinePersistenceTtlSeconds: Long,
        iapDesignConfigurationAsJsonString: String?,
        iapContentConfigurationAsJsonString: String?,
        iapContentConfigurationPresetsAsJsonString: String?,
        maxDaysAheadDetailsNoPremium: Long,
        iapModalDeepLinkExperiment: String?,
        customAlertTemplatesAsJsonString: String?,
        forecastFeedComponentsAsJsonString: String?,
        suggestedActivities: List<String>?,
        interstitialAdEnabled: Boolean,
        interstitialAdUnitId: String?,
        interstitialAdTimeThresholdMins: Long,
        nowcastCardNonPremiumBackgroundColor: String?,
        adsBehaviorVersion: String?,
        interstitialAdCountdownSeconds: Long,
        weatherForecastFeedOrderComponentAsJsonString: String?,
        weatherForecastAdsOrderAsJsonString: String?,
        adsVolume: Double,
        shouldShowUVIndexInHealthCard: Boolean,
        personalizedOnboardingIsEnabled: Boolean,
        personalizedOnboardingShouldForceShortOnboarding: Boolean,
        personalizedOnboardingHealthOptionsAsJsonString: String?,
        personalizedOnboardingLocationsOptionsAsJsonString: String?,
        personalizedOnboardingInterestsOptionsAsJsonString: String?,
        personalizedOnboardingActivitiesOptionsAsJsonString: String?,
        personalizedOnboardingWelcomeCtaDelaySeconds: Double,
        personalizedOnboardingWelcomeSecondTitleDelaySeconds: Double,
        personalizedOnboardingInterestsIsMandatory: Boolean,
        personalizedOnboardingAlertsDescriptionsShown: Boolean,
        personalizedOnboardingLocationsIsMandatory: Boolean,
        personalizedOnboardingLocationsOtherAlternativeTitle: String?,
        followersCountDisplayThreshold: Long,
        unstableConnectionStateChangeIntervalThresholdMs: Long,
        unstableConnectionStateChangeCountThreshold: Long,
        connectionStateChangeThresholdMs: Long,
        mapShareStormHintDurationMs: Long,
        nowcastBarMinHeight: Long,
        nowcastSpeedStepMs: Long,
        mapZoomRangeStart: Double,
        mapZoomRangeEnd: Double,
        arePaidFeaturesOpen: Boolean,
        arePremiumCuesVisible: Boolean,
        nowcastDetailsStepMinutes: Long,
        serializationConstructorMarker: Any?
    ) : this() {
        // this() has already run every initializer, so each property holds a freshly read remote
        // value, and a set bit replaces it with the decoded one. For example,
        // surprisePremiumDescription is element 9, so it is bit 9 of seen0, which is the 0x200
        // test below.
        if (seen0 and 0x1 != 0) this.nowcastFutureMinutesDefault = nowcastFutureMinutesDefault
        if (seen0 and 0x2 != 0) this.nowcastFutureMinutesPremium = nowcastFutureMinutesPremium
        if (seen0 and 0x4 != 0) this.mapFutureMinutesDefault = mapFutureMinutesDefault
        if (seen0 and 0x8 != 0) this.mapFutureMinutesPremium = mapFutureMinutesPremium
        if (seen0 and 0x10 != 0) this.mapPastMinutesDefault = mapPastMinutesDefault
        if (seen0 and 0x20 != 0) this.mapPastMinutesPremium = mapPastMinutesPremium
        if (seen0 and 0x40 != 0) this.mapTilesMinutesPerStep = mapTilesMinutesPerStep
        if (seen0 and 0x80 != 0) this.minAndroidAppVersionCode = minAndroidAppVersionCode
        if (seen0 and 0x100 != 0) this.surprisePremiumEnabled = surprisePremiumEnabled
        // For non-null String and list properties, a null argument is ignored even when its bit is
        // set, which leaves the remote value in place.
        if (seen0 and 0x200 != 0 && surprisePremiumDescription != null) this.surprisePremiumDescription = surprisePremiumDescription
        if (seen0 and 0x400 != 0) this.locationBackgroundRefreshThresholdMinutes = locationBackgroundRefreshThresholdMinutes
        if (seen0 and 0x800 != 0) this.nearbySavedLocationThresholdMeters = nearbySavedLocationThresholdMeters
        if (seen0 and 0x1000 != 0 && storeOneLink != null) this.storeOneLink = storeOneLink
        if (seen0 and 0x2000 != 0 && b2bLeadGenerationUrl != null) this.b2bLeadGenerationUrl = b2bLeadGenerationUrl
        // Restoring adId does not re-run the ifBlank fallbacks; the ad unit IDs take their own
        // persisted values in the next three checks.
        if (seen0 and 0x4000 != 0 && adId != null) this.adId = adId
        if (seen0 and 0x8000 != 0 && mainFeedTabbarAdUnitId != null) this.mainFeedTabbarAdUnitId = mainFeedTabbarAdUnitId
        if (seen0 and 0x10000 != 0 && mapAdUnitId != null) this.mapAdUnitId = mapAdUnitId
        if (seen0 and 0x20000 != 0 && storiesAdUnitId != null) this.storiesAdUnitId = storiesAdUnitId
        if (seen0 and 0x40000 != 0 && activitySuggestionUrl != null) this.activitySuggestionUrl = activitySuggestionUrl
        if (seen0 and 0x80000 != 0 && onboardingVersion != null) this.onboardingVersion = onboardingVersion
        if (seen0 and 0x100000 != 0 && floatingAdDisplayVersion != null) this.floatingAdDisplayVersion = floatingAdDisplayVersion
        if (seen0 and 0x200000 != 0) this.maxSavedLocations = maxSavedLocations
        if (seen0 and 0x400000 != 0) this.showIapAfterOnboarding = showIapAfterOnboarding
        if (seen0 and 0x800000 != 0) this.updateUserDebounceIntervalSeconds = updateUserDebounceIntervalSeconds
        if (seen0 and 0x1000000 != 0 && onboardingActivityIds != null) this.onboardingActivityIds = onboardingActivityIds
        // Nullable properties take the argument whenever the bit is set, so a persisted null
        // overwrites a value the remote read produced.
        if (seen0 and 0x2000000 != 0) this.settingsBanner = settingsBanner
        if (seen0 and 0x4000000 != 0) this.adsDisplayVersion = adsDisplayVersion
        if (seen0 and 0x8000000 != 0) this.useTimeZoneDbApi = useTimeZoneDbApi
        if (seen0 and 0x10000000 != 0) this.useGoogleTimeZoneApi = useGoogleTimeZoneApi
        if (seen0 and 0x20000000 != 0) this.useOfflineTimeZoneMapper = useOfflineTimeZoneMapper
        if (seen0 and 0x40000000 != 0) this.storiesAdsDisplayVersion = storiesAdsDisplayVersion
        // 0x80000000 does not fit in Int, so Kotlin types it as a Long; toInt gives Int.MIN_VALUE,
        // whose only set bit is bit 31, which is element 31.
        if (seen0 and 0x80000000.toInt() != 0) this.storiesRowsPerAd = storiesRowsPerAd
        // seen1 covers elements 32 to 63, and element n is tested as bit n - 32; here element 32
        // is 0x1.
        if (seen1 and 0x1 != 0) this.myPlacesAdsDisplayVersion = myPlacesAdsDisplayVersion
        // Int argument, matching the encodeIntElement write for element 33.
        if (seen1 and 0x2 != 0) this.myPlacesLocationsPerAd = myPlacesLocationsPerAd
        if (seen1 and 0x4 != 0 && cyranexSubscriptionIdentifiers != null) this.cyranexSubscriptionIdentifiers = cyranexSubscriptionIdentifiers
        // Nullable, so it is assigned even when null, like settingsBanner.
        if (seen1 and 0x8 != 0) this.tabBarItems = tabBarItems
        if (seen1 and 0x10 != 0) this.lightningNonPremiumModalData = lightningNonPremiumModalData
        if (seen1 and 0x20 != 0) this.inAppPurchaseRevolverSettings = inAppPurchaseRevolverSettings
        if (seen1 and 0x40 != 0 && premiumTriggerEnableLightningAlert != null) this.premiumTriggerEnableLightningAlert = premiumTriggerEnableLightningAlert
        if (seen1 and 0x80 != 0 && premiumTriggerForecastWeatherCodeButton != null) this.premiumTriggerForecastWeatherCodeButton = premiumTriggerForecastWeatherCodeButton
        // Worked case: premiumTriggerLightningDetail is element 40, and 40 - 32 = 8, so it is bit
        // 0x100 of seen1.
        if (seen1 and 0x100 != 0 && premiumTriggerLightningDetail != null) this.premiumTriggerLightningDetail = premiumTriggerLightningDetail
        if (seen1 and 0x200 != 0 && premiumTriggerMapLightningButton != null) this.premiumTriggerMapLightningButton = premiumTriggerMapLightningButton
        if (seen1 and 0x400 != 0 && premiumTriggerMapTimeline != null) this.premiumTriggerMapTimeline = premiumTriggerMapTimeline
        if (seen1 and 0x800 != 0 && premiumTriggerNowcastGraph != null) this.premiumTriggerNowcastGraph = premiumTriggerNowcastGraph
        if (seen1 and 0x1000 != 0 && premiumTriggerRemoveAdsButton != null) this.premiumTriggerRemoveAdsButton = premiumTriggerRemoveAdsButton
        if (seen1 and 0x2000 != 0 && aqiDetailsPremiumHintTrigger != null) this.aqiDetailsPremiumHintTrigger = aqiDetailsPremiumHintTrigger
        if (seen1 and 0x4000 != 0 && hourlyDetailsPremiumHintTrigger != null) this.hourlyDetailsPremiumHintTrigger = hourlyDetailsPremiumHintTrigger
        // Primitive elements have no null check: a set bit always assigns.
        if (seen1 and 0x8000 != 0) this.weatherDataOfflinePersistenceTtlSeconds = weatherDataOfflinePersistenceTtlSeconds
        if (seen1 and 0x10000 != 0) this.weatherDataOnlinePersistenceTtlSeconds = weatherDataOnlinePersistenceTtlSeconds
        if (seen1 and 0x20000 != 0 && iapDesignConfigurationAsJsonString != null) this.iapDesignConfigurationAsJsonString = iapDesignConfigurationAsJsonString
        if (seen1 and 0x40000 != 0 && iapContentConfigurationAsJsonString != null) this.iapContentConfigurationAsJsonString = iapContentConfigurationAsJsonString
        if (seen1 and 0x80000 != 0 && iapContentConfigurationPresetsAsJsonString != null) this.iapContentConfigurationPresetsAsJsonString = iapContentConfigurationPresetsAsJsonString
        if (seen1 and 0x100000 != 0) this.maxDaysAheadDetailsNoPremium = maxDaysAheadDetailsNoPremium
        if (seen1 and 0x200000 != 0 && iapModalDeepLinkExperiment != null) this.iapModalDeepLinkExperiment = iapModalDeepLinkExperiment
        if (seen1 and 0x400000 != 0 && customAlertTemplatesAsJsonString != null) this.customAlertTemplatesAsJsonString = customAlertTemplatesAsJsonString
        if (seen1 and 0x800000 != 0 && forecastFeedComponentsAsJsonString != null) this.forecastFeedComponentsAsJsonString = forecastFeedComponentsAsJsonString
        if (seen1 and 0x1000000 != 0 && suggestedActivities != null) this.suggestedActivities = suggestedActivities
        if (seen1 and 0x2000000 != 0) this.interstitialAdEnabled = interstitialAdEnabled
        if (seen1 and 0x4000000 != 0 && interstitialAdUnitId != null) this.interstitialAdUnitId = interstitialAdUnitId
        if (seen1 and 0x8000000 != 0) this.interstitialAdTimeThresholdMins = interstitialAdTimeThresholdMins
        if (seen1 and 0x10000000 != 0 && nowcastCardNonPremiumBackgroundColor != null) this.nowcastCardNonPremiumBackgroundColor = nowcastCardNonPremiumBackgroundColor
        if (seen1 and 0x20000000 != 0 && adsBehaviorVersion != null) this.adsBehaviorVersion = adsBehaviorVersion
        if (seen1 and 0x40000000 != 0) this.interstitialAdCountdownSeconds = interstitialAdCountdownSeconds
        // Element 63, the top bit of seen1, tested with the same toInt conversion as element 31.
        if (seen1 and 0x80000000.toInt() != 0 && weatherForecastFeedOrderComponentAsJsonString != null) this.weatherForecastFeedOrderComponentAsJsonString = weatherForecastFeedOrderComponentAsJsonString
        // seen2 starts at element 64, so this is element 64, tested as bit 0x1.
        if (seen2 and 0x1 != 0 && weatherForecastAdsOrderAsJsonString != null) this.weatherForecastAdsOrderAsJsonString = weatherForecastAdsOrderAsJsonString
        if (seen2 and 0x2 != 0) this.adsVolume = adsVolume
        if (seen2 and 0x4 != 0) this.shouldShowUVIndexInHealthCard = shouldShowUVIndexInHealthCard
        if (seen2 and 0x8 != 0) this.personalizedOnboardingIsEnabled = personalizedOnboardingIsEnabled
        if (seen2 and 0x10 != 0) this.personalizedOnboardingShouldForceShortOnboarding = personalizedOnboardingShouldForceShortOnboarding
        if (seen2 and 0x20 != 0 && personalizedOnboardingHealthOptionsAsJsonString != null) this.personalizedOnboardingHealthOptionsAsJsonString = personalizedOnboardingHealthOptionsAsJsonString
        if (seen2 and 0x40 != 0 && personalizedOnboardingLocationsOptionsAsJsonString != null) this.personalizedOnboardingLocationsOptionsAsJsonString = personalizedOnboardingLocationsOptionsAsJsonString
        if (seen2 and 0x80 != 0 && personalizedOnboardingInterestsOptionsAsJsonString != null) this.personalizedOnboardingInterestsOptionsAsJsonString = personalizedOnboardingInterestsOptionsAsJsonString
        if (seen2 and 0x100 != 0 && personalizedOnboardingActivitiesOptionsAsJsonString != null) this.personalizedOnboardingActivitiesOptionsAsJsonString = personalizedOnboardingActivitiesOptionsAsJsonString
        if (seen2 and 0x200 != 0) this.personalizedOnboardingWelcomeCtaDelaySeconds = personalizedOnboardingWelcomeCtaDelaySeconds
        if (seen2 and 0x400 != 0) this.personalizedOnboardingWelcomeSecondTitleDelaySeconds = personalizedOnboardingWelcomeSecondTitleDelaySeconds
        if (seen2 and 0x800 != 0) this.personalizedOnboardingInterestsIsMandatory = personalizedOnboardingInterestsIsMandatory
        if (seen2 and 0x1000 != 0) this.personalizedOnboardingAlertsDescriptionsShown = personalizedOnboardingAlertsDescriptionsShown
        if (seen2 and 0x2000 != 0) this.personalizedOnboardingLocationsIsMandatory = personalizedOnboardingLocationsIsMandatory
        if (seen2 and 0x4000 != 0 && personalizedOnboardingLocationsOtherAlternativeTitle != null) this.personalizedOnboardingLocationsOtherAlternativeTitle = personalizedOnboardingLocationsOtherAlternativeTitle
        if (seen2 and 0x8000 != 0) this.followersCountDisplayThreshold = followersCountDisplayThreshold
        if (seen2 and 0x10000 != 0) this.unstableConnectionStateChangeIntervalThresholdMs = unstableConnectionStateChangeIntervalThresholdMs
        if (seen2 and 0x20000 != 0) this.unstableConnectionStateChangeCountThreshold = unstableConnectionStateChangeCountThreshold
        if (seen2 and 0x40000 != 0) this.connectionStateChangeThresholdMs = connectionStateChangeThresholdMs
        if (seen2 and 0x80000 != 0) this.mapShareStormHintDurationMs = mapShareStormHintDurationMs
        if (seen2 and 0x100000 != 0) this.nowcastBarMinHeight = nowcastBarMinHeight
        if (seen2 and 0x200000 != 0) this.nowcastSpeedStepMs = nowcastSpeedStepMs
        if (seen2 and 0x400000 != 0) this.mapZoomRangeStart = mapZoomRangeStart
        if (seen2 and 0x800000 != 0) this.mapZoomRangeEnd = mapZoomRangeEnd
        if (seen2 and 0x1000000 != 0) this.arePaidFeaturesOpen = arePaidFeaturesOpen
        if (seen2 and 0x2000000 != 0) this.arePremiumCuesVisible = arePremiumCuesVisible
        // Element 90 = 64 + 26, hence 0x4000000; a new property would take the next bit,
        // 0x8000000, and index 91 in write$Self.
        if (seen2 and 0x4000000 != 0) this.nowcastDetailsStepMinutes = nowcastDetailsStepMinutes
    }

    /**
     * Decodes the raw template JSON on every call; when the result is null, the templates from
     * CustomAlertTemplate.getDefaultCustomAlertTemplates are used, and that fallback is the only
     * use of context.
     */
    fun getCustomAlertTemplates(context: Context): List<CustomAlertTemplate> =
        JsonSerializer.decodeFromStringNullableBlocking<List<CustomAlertTemplate>>(customAlertTemplatesAsJsonString)
            ?: CustomAlertTemplate.getDefaultCustomAlertTemplates(context)

    /**
     * Suspending decode of the IAP content JSON; the result is nullable, so callers must handle
     * the case where no modal is decoded.
     */
    suspend fun tryGetInAppPurchaseModal(): InAppPurchaseModal? =
        JsonSerializer.decodeFromStringNullable<InAppPurchaseModal>(iapContentConfigurationAsJsonString)

    /**
     * Same decode as tryGetInAppPurchaseModal, but through the blocking call, so it can be called
     * outside a coroutine.
     */
    fun tryGetInAppPurchaseModalBlocking(): InAppPurchaseModal? =
        JsonSerializer.decodeFromStringNullableBlocking<InAppPurchaseModal>(iapContentConfigurationAsJsonString)

    /**
     * Blocking decode of the design JSON, repeated on each call; null means no design was decoded.
     */
    fun tryGetInAppPurchaseModalDesign(): InAppPurchaseModalDesign? =
        JsonSerializer.decodeFromStringNullableBlocking<InAppPurchaseModalDesign>(iapDesignConfigurationAsJsonString)

    /**
     * Used by the property initializers and by RemoteConfigManager's non-predefined parameter
     * reads, so both resolve keys with the same precedence and defaults.
     */
    companion object {
        // The Elvis operator falls through only on null, so any non-null Leanplum value, even an
        // empty string, hides the Remote Config value.
        fun getStringForKey(key: String): String = tryGetForKey(key, STRING_DEFAULT_VALUE) {
            LeanplumService.getStringForKey(key) ?: FirebaseRemoteConfigService.getStringForKey(key)
        }

        // Likewise, a Leanplum 0 wins over a non-zero Remote Config value; only a null from
        // Leanplum reaches Firebase.
        fun getLongForKey(key: String): Long = tryGetForKey(key, LONG_DEFAULT_VALUE) {
            LeanplumService.getLongForKey(key) ?: FirebaseRemoteConfigService.getLongForKey(key)
        }

        // A Leanplum false wins in the same way; only null falls through.
        fun getBooleanForKey(key: String): Boolean = tryGetForKey(key, BOOLEAN_DEFAULT_VALUE) {
            LeanplumService.getBooleanForKey(key) ?: FirebaseRemoteConfigService.getBooleanForKey(key)
        }

        fun getDoubleForKey(key: String): Double = tryGetForKey(key, DOUBLE_DEFAULT_VALUE) {
            LeanplumService.getDoubleForKey(key) ?: FirebaseRemoteConfigService.getDoubleForKey(key)
        }

        // Reads the key as a string through getStringForKey, so the same precedence and failure
        // default apply, then decodes it into T; reified so the generic type reaches the decoder.
        private inline fun <reified T> getJsonForKey(key: String): T? =
            JsonSerializer.decodeFromStringNullableBlocking<T>(getStringForKey(key))

        // Catches every Throwable from get, errors included, so a failing lookup in either service
        // becomes defaultValue instead of propagating; being inline, the lambda runs in the
        // caller's frame.
        private inline fun <T> tryGetForKey(key: String, defaultValue: T, get: () -> T): T =
            try {
                get()
            } catch (e: Throwable) {
                // Logs the key and the full stack trace once per failed read; since every
                // construction reads all properties, an unavailable service can log once per
                // property for each Config built.
                LoggerFactory.get.error(TAG, "Failed to read remote value for key [$key], using default - ${e.stackTraceString}")
                defaultValue
            }

        /**
         * Writes every element, in ConfigSerializer's element order.
         */
        fun `write$Self`(value: Config, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Index n here must match the property's declaration position and its bit in the
            // secondary constructor; every element is written on each encode.
            output.encodeLongElement(serialDesc, 0, value.nowcastFutureMinutesDefault)
            output.encodeLongElement(serialDesc, 1, value.nowcastFutureMinutesPremium)
            output.encodeLongElement(serialDesc, 2, value.mapFutureMinutesDefault)
            output.encodeLongElement(serialDesc, 3, value.mapFutureMinutesPremium)
            output.encodeLongElement(serialDesc, 4, value.mapPastMinutesDefault)
            output.encodeLongElement(serialDesc, 5, value.mapPastMinutesPremium)
            output.encodeLongElement(serialDesc, 6, value.mapTilesMinutesPerStep)
            output.encodeLongElement(serialDesc, 7, value.minAndroidAppVersionCode)
            output.encodeBooleanElement(serialDesc, 8, value.surprisePremiumEnabled)
            // Non-null Strings are written with encodeStringElement, so these elements are never
            // null in the output.
            output.encodeStringElement(serialDesc, 9, value.surprisePremiumDescription)
            output.encodeLongElement(serialDesc, 10, value.locationBackgroundRefreshThresholdMinutes)
            output.encodeLongElement(serialDesc, 11, value.nearbySavedLocationThresholdMeters)
            output.encodeStringElement(serialDesc, 12, value.storeOneLink)
            output.encodeStringElement(serialDesc, 13, value.b2bLeadGenerationUrl)
            output.encodeStringElement(serialDesc, 14, value.adId)
            output.encodeStringElement(serialDesc, 15, value.mainFeedTabbarAdUnitId)
            output.encodeStringElement(serialDesc, 16, value.mapAdUnitId)
            output.encodeStringElement(serialDesc, 17, value.storiesAdUnitId)
            output.encodeStringElement(serialDesc, 18, value.activitySuggestionUrl)
            output.encodeStringElement(serialDesc, 19, value.onboardingVersion)
            output.encodeStringElement(serialDesc, 20, value.floatingAdDisplayVersion)
            output.encodeLongElement(serialDesc, 21, value.maxSavedLocations)
            output.encodeBooleanElement(serialDesc, 22, value.showIapAfterOnboarding)
            output.encodeLongElement(serialDesc, 23, value.updateUserDebounceIntervalSeconds)
            // Non-null lists go through encodeSerializableElement, with a ListSerializer built on
            // each call.
            output.encodeSerializableElement(serialDesc, 24, ListSerializer(String.serializer()), value.onboardingActivityIds)
            // Nullable values use the nullable variant, matching the unconditional assignment in
            // the secondary constructor.
            output.encodeNullableSerializableElement(serialDesc, 25, SettingsBanner.serializer(), value.settingsBanner)
            output.encodeLongElement(serialDesc, 26, value.adsDisplayVersion)
            output.encodeBooleanElement(serialDesc, 27, value.useTimeZoneDbApi)
            output.encodeBooleanElement(serialDesc, 28, value.useGoogleTimeZoneApi)
            output.encodeBooleanElement(serialDesc, 29, value.useOfflineTimeZoneMapper)
            output.encodeLongElement(serialDesc, 30, value.storiesAdsDisplayVersion)
            output.encodeLongElement(serialDesc, 31, value.storiesRowsPerAd)
            output.encodeLongElement(serialDesc, 32, value.myPlacesAdsDisplayVersion)
            // The single Int element; every other numeric element is a Long or a Double.
            output.encodeIntElement(serialDesc, 33, value.myPlacesLocationsPerAd)
            output.encodeSerializableElement(serialDesc, 34, ListSerializer(CyranexSubscriptionIdentifier.serializer()), value.cyranexSubscriptionIdentifiers)
            output.encodeNullableSerializableElement(serialDesc, 35, ListSerializer(TabSettingsItem.serializer()), value.tabBarItems)
            output.encodeNullableSerializableElement(serialDesc, 36, LightningNonPremiumModalData.serializer(), value.lightningNonPremiumModalData)
            output.encodeNullableSerializableElement(serialDesc, 37, InAppPurchaseRevolverSettings.serializer(), value.inAppPurchaseRevolverSettings)
            output.encodeStringElement(serialDesc, 38, value.premiumTriggerEnableLightningAlert)
            output.encodeStringElement(serialDesc, 39, value.premiumTriggerForecastWeatherCodeButton)
            output.encodeStringElement(serialDesc, 40, value.premiumTriggerLightningDetail)
            output.encodeStringElement(serialDesc, 41, value.premiumTriggerMapLightningButton)
            output.encodeStringElement(serialDesc, 42, value.premiumTriggerMapTimeline)
            output.encodeStringElement(serialDesc, 43, value.premiumTriggerNowcastGraph)
            output.encodeStringElement(serialDesc, 44, value.premiumTriggerRemoveAdsButton)
            output.encodeStringElement(serialDesc, 45, value.aqiDetailsPremiumHintTrigger)
            output.encodeStringElement(serialDesc, 46, value.hourlyDetailsPremiumHintTrigger)
            output.encodeLongElement(serialDesc, 47, value.weatherDataOfflinePersistenceTtlSeconds)
            output.encodeLongElement(serialDesc, 48, value.weatherDataOnlinePersistenceTtlSeconds)
            output.encodeStringElement(serialDesc, 49, value.iapDesignConfigurationAsJsonString)
            output.encodeStringElement(serialDesc, 50, value.iapContentConfigurationAsJsonString)
            output.encodeStringElement(serialDesc, 51, value.iapContentConfigurationPresetsAsJsonString)
            output.encodeLongElement(serialDesc, 52, value.maxDaysAheadDetailsNoPremium)
            output.encodeStringElement(serialDesc, 53, value.iapModalDeepLinkExperiment)
            output.encodeStringElement(serialDesc, 54, value.customAlertTemplatesAsJsonString)
            output.encodeStringElement(serialDesc, 55, value.forecastFeedComponentsAsJsonString)
            output.encodeSerializableElement(serialDesc, 56, ListSerializer(String.serializer()), value.suggestedActivities)
            output.encodeBooleanElement(serialDesc, 57, value.interstitialAdEnabled)
            output.encodeStringElement(serialDesc, 58, value.interstitialAdUnitId)
            output.encodeLongElement(serialDesc, 59, value.interstitialAdTimeThresholdMins)
            output.encodeStringElement(serialDesc, 60, value.nowcastCardNonPremiumBackgroundColor)
            output.encodeStringElement(serialDesc, 61, value.adsBehaviorVersion)
            output.encodeLongElement(serialDesc, 62, value.interstitialAdCountdownSeconds)
            output.encodeStringElement(serialDesc, 63, value.weatherForecastFeedOrderComponentAsJsonString)
            output.encodeStringElement(serialDesc, 64, value.weatherForecastAdsOrderAsJsonString)
            // Double elements use encodeDoubleElement, as do elements 73, 74, 86 and 87.
            output.encodeDoubleElement(serialDesc, 65, value.adsVolume)
            output.encodeBooleanElement(serialDesc, 66, value.shouldShowUVIndexInHealthCard)
            output.encodeBooleanElement(serialDesc, 67, value.personalizedOnboardingIsEnabled)
            output.encodeBooleanElement(serialDesc, 68, value.personalizedOnboardingShouldForceShortOnboarding)
            output.encodeStringElement(serialDesc, 69, value.personalizedOnboardingHealthOptionsAsJsonString)
            output.encodeStringElement(serialDesc, 70, value.personalizedOnboardingLocationsOptionsAsJsonString)
            output.encodeStringElement(serialDesc, 71, value.personalizedOnboardingInterestsOptionsAsJsonString)
            output.encodeStringElement(serialDesc, 72, value.personalizedOnboardingActivitiesOptionsAsJsonString)
            output.encodeDoubleElement(serialDesc, 73, value.personalizedOnboardingWelcomeCtaDelaySeconds)
            output.encodeDoubleElement(serialDesc, 74, value.personalizedOnboardingWelcomeSecondTitleDelaySeconds)
            output.encodeBooleanElement(serialDesc, 75, value.personalizedOnboardingInterestsIsMandatory)
            output.encodeBooleanElement(serialDesc, 76, value.personalizedOnboardingAlertsDescriptionsShown)
            output.encodeBooleanElement(serialDesc, 77, value.personalizedOnboardingLocationsIsMandatory)
            output.encodeStringElement(serialDesc, 78, value.personalizedOnboardingLocationsOtherAlternativeTitle)
            output.encodeLongElement(serialDesc, 79, value.followersCountDisplayThreshold)
            output.encodeLongElement(serialDesc, 80, value.unstableConnectionStateChangeIntervalThresholdMs)
            output.encodeLongElement(serialDesc, 81, value.unstableConnectionStateChangeCountThreshold)
            output.encodeLongElement(serialDesc, 82, value.connectionStateChangeThresholdMs)
            output.encodeLongElement(serialDesc, 83, value.mapShareStormHintDurationMs)
            output.encodeLongElement(serialDesc, 84, value.nowcastBarMinHeight)
            output.encodeLongElement(serialDesc, 85, value.nowcastSpeedStepMs)
            output.encodeDoubleElement(serialDesc, 86, value.mapZoomRangeStart)
            output.encodeDoubleElement(serialDesc, 87, value.mapZoomRangeEnd)
            output.encodeBooleanElement(serialDesc, 88, value.arePaidFeaturesOpen)
            output.encodeBooleanElement(serialDesc, 89, value.arePremiumCuesVisible)
            // Final element, index 90, making 91 elements in all.
            output.encodeLongElement(serialDesc, 90, value.nowcastDetailsStepMinutes)
        }
    }
}
