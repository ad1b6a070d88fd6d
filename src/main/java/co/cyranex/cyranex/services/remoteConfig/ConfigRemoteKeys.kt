/*
 * Declares the names of remote configuration parameters as string constants and supplies typed
 * fallback values for a subset of them. Callers use the constants rather than literals, so the
 * string value, not the Kotlin name, is what has to match a parameter on the remote side.
 * defaultValues pairs those names with Int, Double, Boolean and String values and one enum
 * constant. Several String defaults hold JSON arrays that readers must parse themselves. Nothing
 * here is mutable, and defaultValues is built once, when the object is first accessed.
 */
package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion

/**
 * Every key is a const val, so the compiler inlines its string at each use site. Changing a string
 * here only takes effect in code that is recompiled against it.
 */
object ConfigRemoteKeys {

    // Connection related
    const val CONNECTION_STATE_CHANGE_THRESHOLD_MS_KEY: String = "connection_state_change_threshold_ms"
    /**
     * Defaults to 60000 ms, which is one minute. The companion count threshold on the next line
     * defaults to 3, and the plain threshold above defaults to 1000 ms.
     */
    const val UNSTABLE_CONNECTION_STATE_CHANGE_INTERVAL_THRESHOLD_MS_KEY: String = "unstable_connection_state_change_interval_threshold_ms"
    const val UNSTABLE_CONNECTION_STATE_CHANGE_COUNT_THRESHOLD_KEY: String = "unstable_connection_state_change_count_threshold"


    // Location / Nowcast related
    const val NOWCAST_FUTURE_MINUTES_DEFAULT_KEY: String = "nowcast_future_minutes_default"
    /**
     * Defaults to 3 * 60 * 2 = 360 minutes, twice the 180-minute default of the non-premium key
     * above. The two map future keys below use the same pair of values.
     */
    const val NOWCAST_FUTURE_MINUTES_PREMIUM_KEY: String = "nowcast_future_minutes_premium"
    const val MAP_FUTURE_MINUTES_DEFAULT_KEY: String = "map_future_minutes_default"
    const val MAP_FUTURE_MINUTES_PREMIUM_KEY: String = "map_future_minutes_premium"
    /**
     * The non-premium default is 0 minutes of past data. The premium key defaults to 3 * 60 = 180
     * minutes.
     */
    const val MAP_PAST_MINUTES_DEFAULT_KEY: String = "map_past_minutes_default"
    const val MAP_PAST_MINUTES_PREMIUM_KEY: String = "map_past_minutes_premium"
    /**
     * Defaults to 5. Split into 5-minute steps, the 180-minute default window gives 36 steps and
     * the 360-minute premium window gives 72.
     */
    const val MAP_TILES_MINUTES_PER_STEP_KEY: String = "map_tiles_minutes_per_step"
    /**
     * Defaults to 5000 ms, i.e. 5 seconds.
     */
    const val MAP_SHARE_STORM_HINT_DURATION_MS_KEY: String = "map_share_storm_hint_duration_ms"
    /**
     * These two keys have no _KEY suffix but are parameter names like the rest. Their defaults,
     * 2.0 and 18.0, are stored as Double, not Int.
     */
    const val MAP_ZOOM_RANGE_START: String = "map_zoom_range_start"
    const val MAP_ZOOM_RANGE_END: String = "map_zoom_range_end"

    /**
     * Defaults to 10, and this one defaults to 200. Neither name states a unit.
     */
    const val LOCATION_BACKGROUND_REFRESH_THRESHOLD_KEY: String = "location_background_refresh_threshold"
    const val NEARBY_SAVED_LOCATION_THRESHOLD_KEY: String = "nearby_saved_location_threshold"


    // Website / external links related
    const val STORE_ONE_LINK_KEY: String = "store_one_link"
    /**
     * The remote parameter is named "b2b_lead_gen_url", which differs from the constant's wording.
     * Search by the string when matching it to the remote side.
     */
    const val B2B_LEAD_GENERATION_URL_KEY: String = "b2b_lead_gen_url"
    const val AD_ID_KEY: String = "ad_id"
    const val ACTIVITY_SUGGESTION_URL_KEY: String = "activity_suggestion_url"


    // Version Control / dev related
    const val MIN_ANDROID_APP_VERSION_CODE_KEY: String = "min_android_app_version_code"


    // Surprise Premium / Paywall / User Profile related
    const val SURPRISE_PREMIUM_ENABLED_KEY = "surprise_premium_enabled"
    /**
     * The default for this key is literal English text, not a resource id, so it is not localized.
     * The enabled flag above defaults to false.
     */
    const val SURPRISE_PREMIUM_DESCRIPTION_KEY = "surprise_premium_description"
    const val SHOW_IAP_AFTER_ONBOARDING_KEY = "show_iap_after_onboarding"
    /**
     * This constant has no _KEY suffix. Its default is 2 seconds.
     */
    const val UPDATE_USER_DEBOUNCE_INTERVAL_SECONDS = "update_user_debounce_interval_seconds"
    /**
     * Defaults to 100.
     */
    const val FOLLOWERS_COUNT_DISPLAY_THRESHOLD_KEY: String = "followers_count_display_threshold"
    /**
     * Defaults to true here and false on the next line. Neither constant carries a _KEY suffix.
     */
    const val ARE_PAID_FEATURES_OPEN: String = "are_paid_features_open"
    const val ARE_PREMIUM_CUES_VISIBLE: String = "are_premium_cues_visible"

    /**
     * Defaults to 20.
     */
    const val MAX_SAVED_LOCATIONS_KEY: String = "max_saved_locations"

    // Weather data persistence
    const val WEATHER_DATA_OFFLINE_PERSISTENCE_TTL_SECONDS_KEY: String = "weather_data_offline_persistence_ttl_seconds"
    /**
     * Defaults to 60 * 60 = 3600 seconds, one hour. The offline key above defaults to 24 * 60 * 60
     * = 86400 seconds, one day, which is 24 times longer.
     */
    const val WEATHER_DATA_ONLINE_PERSISTENCE_TTL_SECONDS_KEY: String = "weather_data_online_persistence_ttl_seconds"

    // IAP
    const val IAP_PRODUCT_IDENTIFIERS_KEY = "iap_product_identifiers"
    /**
     * Only the product identifiers key above has a default, the empty JSON array "[]". None of the
     * keys from here through IAP_REVOLVER_SETTINGS appears in defaultValues.
     */
    const val IAP_DESIGN_CONFIGURATION_KEY = "iap_design_configuration"
    const val IAP_CONTENT_CONFIGURATION_KEY = "iap_content_configuration"
    /**
     * The constant says PRESETS, but the parameter string ends in "_index".
     */
    const val IAP_CONTENT_CONFIGURATION_PRESETS_KEY = "iap_content_configuration_index"
    /**
     * The parameter string is shorter than the constant name and ends in "_exp".
     */
    const val IAP_MODAL_DEEPLINK_EXPERIMENT_KEY = "iap_modal_deeplink_exp"
    const val IAP_REVOLVER_SETTINGS = "iap_revolver_settings"

    // user onboarding
    const val PERSONALIZED_ONBOARDING_IS_ENABLED_KEY = "pob_enabled"
    /**
     * All personalized onboarding parameters share the "pob_" prefix. This flag defaults to false,
     * and the enabled flag above defaults to true.
     */
    const val PERSONALIZED_ONBOARDING_SHOULD_FORCE_SHORT_ONBOARDING = "pob_force_short_onboarding"
    /**
     * Defaults to 1.5 and is stored as a Double. The second-title delay below defaults to 3.5,
     * which is 2.0 seconds later.
     */
    const val PERSONALIZED_ONBOARDING_WELCOME_CTA_DELAY_SECONDS_KEY = "pob_welcome_cta_delay_seconds"
    const val PERSONALIZED_ONBOARDING_WELCOME_SECOND_TITLE_DELAY_SECONDS_KEY = "pob_welcome_second_title_delay_seconds"
    /**
     * Defaults to a JSON array of three objects. Each object has id, title, and an icon object
     * with mediaUrl and mediaType "vector". The ids are airQuality, pollen and uv.
     */
    const val PERSONALIZED_ONBOARDING_HEALTH_OPTIONS_KEY = "pob_health_options"
    /**
     * Has the same object shape as the health options, with ids home, work and other.
     */
    const val PERSONALIZED_ONBOARDING_LOCATIONS_OPTIONS_KEY = "pob_locations_options"
    /**
     * Has the same object shape, with five ids: plan, alerts, activities, map and health.
     */
    const val PERSONALIZED_ONBOARDING_INTERESTS_OPTIONS_KEY = "pob_interests_options"
    /**
     * Unlike the option lists above, this default is a plain JSON string array. Its six activity
     * ids all also appear in the SUGGESTED_ACTIVITIES default.
     */
    const val PERSONALIZED_ONBOARDING_ACTIVITIES_OPTIONS_KEY = "pob_activities_options"
    /**
     * This key and the two below default to false.
     */
    const val PERSONALIZED_ONBOARDING_INTERESTS_IS_MANDATORY_KEY = "pob_interests_is_mandatory"
    const val PERSONALIZED_ONBOARDING_ALERTS_DESCRIPTIONS_SHOWN_KEY = "pob_alerts_descriptions_shown"
    const val PERSONALIZED_ONBOARDING_LOCATIONS_IS_MANDATORY_KEY = "pob_locations_is_mandatory"
    /**
     * The parameter is named "pob_save_my_location_string". Its default is the English text "Save
     * my current location".
     */
    const val PERSONALIZED_ONBOARDING_LOCATIONS_OTHER_ALTERNATIVE_TITLE_KEY = "pob_save_my_location_string"

    // Ad Related
    const val MAIN_FEED_TABBAR_AD_UNIT_ID_KEY = "main_feed_tabbar_ad_unit_id"
    /**
     * Neither this key nor the ad unit id key above has an entry in defaultValues.
     */
    const val ADS_DISPLAY_VERSION_KEY = "ads_display_version"
    /**
     * The parameter string starts with "tabbar_ad" instead of "floating". Its default is the
     * string "a".
     */
    const val FLOATING_AD_DISPLAY_VERSION_KEY = "tabbar_ad_display_version"
    /**
     * The parameter string uses the spelling "behaviour" and the word "variant". Its default is
     * the enum constant AdsBehaviorVersion.DEFAULT itself, not its name as a String.
     */
    const val ADS_BEHAVIOR_VERSION_KEY = "ads_behaviour_variant"
    /**
     * Defaults to the Double 0.35.
     */
    const val ADS_VOLUME_KEY = "ads_volume"
    /**
     * This constant has no _KEY suffix. Its default is 10.
     */
    const val ADS_INTERSTITIAL_COUNTDOWN_SECONDS = "ads_interstitial_countdown_seconds"

    // Interstitial Ads
    const val INTERSTITIAL_AD_ENABLED_KEY: String = "interstitial_ad_enabled"
    /**
     * The parameter string omits the "_mins" unit in the constant name. It defaults to 10, and the
     * enabled flag above defaults to false.
     */
    const val INTERSTITIAL_AD_TIME_THRESHOLD_MINS_KEY: String = "interstitial_ad_time_threshold"
    const val INTERSTITIAL_AD_UNIT_ID_KEY: String = "interstitial_ad_unit_id"


    // Map
    const val MAP_AD_UNIT_ID_KEY: String = "map_ad_unit_id"


    // Settings
    const val SETTINGS_BANNER_KEY: String = "settings_banner"

    // Tab Bar
    const val NEW_TAB_BAR_KEY: String = "new_tab_bar"

    // Stories Ads
    const val STORIES_AD_UNIT_ID_KEY: String = "stories_ad_unit_id"
    /**
     * Defaults to 0. The rows-per-ad key below defaults to 2.
     */
    const val STORIES_ADS_DISPLAY_VERSION_KEY: String = "stories_ads_display_version"
    const val STORIES_ROWS_PER_AD_KEY: String = "stories_rows_per_ad"

    // My Places Ads
    const val MY_PLACES_ADS_DISPLAY_VERSION_KEY: String = "all_locations_ads_display_version"
    /**
     * Both My Places parameters are named with "all_locations". This key defaults to 3, and the
     * display version above defaults to 0.
     */
    const val MY_PLACES_LOCATIONS_PER_AD_KEY: String = "all_locations_per_ad"

    // Onboarding
    const val ONBOARDING_VERSION_KEY: String = "ex_onboarding_december_20"
    /**
     * Defaults to a JSON string array of eight activity ids.
     */
    const val ONBOARDING_ACTIVITY_IDS_KEY: String = "onboarding_activity_ids"

    // Premium Lock Triggers
    const val PREMIUM_TRIGGER_MAP_LIGHTNING_BUTTON_KEY: String = "premium_trigger_map_lightning_button"
    /**
     * This key and the other premium trigger keys share one default,
     * DEFAULT_PREMIUM_TRIGGER_SCHEME. So do the AQI and hourly hint keys below, nine keys in all,
     * so changing that single value changes the fallback for every one of them.
     */
    const val PREMIUM_TRIGGER_LIGHTNING_DETAIL_KEY: String = "premium_trigger_lightning_detail"
    const val PREMIUM_TRIGGER_NOWCAST_GRAPH_KEY: String = "premium_trigger_nowcast_graph"
    const val PREMIUM_TRIGGER_MAP_TIMELINE_KEY: String = "premium_trigger_map_timeline"
    const val PREMIUM_TRIGGER_FORECAST_WEATHER_CODE_BUTTON_KEY: String = "premium_trigger_forecast_weather_code_button"
    const val PREMIUM_TRIGGER_ENABLE_LIGHTNING_ALERT_KEY: String = "premium_trigger_enable_lightning_alert"
    const val PREMIUM_TRIGGER_REMOVE_ADS_BUTTON_KEY: String = "premium_trigger_remove_ads_button"
    /**
     * These two hint triggers have no _KEY suffix. Their default is the same shared trigger
     * scheme.
     */
    const val AQI_DETAILS_PREMIUM_HINT_TRIGGER: String = "aqi_details_premium_hint_trigger"
    const val HOURLY_DETAILS_PREMIUM_HINT_TRIGGER: String = "hourly_details_premium_hint_trigger"
    /**
     * Defaults to 4.
     */
    const val MAX_DAYS_AHEAD_DETAILS_NO_PREMIUM_KEY: String = "max_days_ahead_details_no_premium"

    // Feed
    const val WEATHER_FORECAST_ADS_ORDER_KEY: String = "forecast_feed_ads_order"
    /**
     * Defaults to a JSON array of objects. Each object has a component, and some have an
     * afterComponent plus orderDisplay fields. For example, forecastRealtime comes after "TOP",
     * todayCard after forecastRealtime, and lightningsCard after todayCard. From hourlySummaryCard
     * on, the entries have no afterComponent. The ads order key above defaults to "[]".
     */
    const val WEATHER_FORECAST_FEED_ORDER_COMPONENT_KEY: String = "forecast_feed_items_order"

    // Custom Alerts
    const val CUSTOM_ALERT_TEMPLATES_KEY: String = "custom_alerts_templates"

    // Lightning
    const val LIGHTNING_NON_PREMIUM_MODAL_DATA_KEY: String = "lightning_non_premium_modal_data"

    // Card Ordering Related
    const val FORECAST_FEED_COMPONENTS: String = "forecast_feed_components"
    /**
     * Defaults to a JSON string array of 27 activity ids. FORECAST_FEED_COMPONENTS above defaults
     * to 12 component names, including adSmallCard and adLargeCard, which the feed order JSON does
     * not list.
     */
    const val SUGGESTED_ACTIVITIES: String = "suggested_activities"

    /**
     * Defaults to false.
     */
    const val SHOULD_SHOW_UV_INDEX_IN_HEALTH_CARD: String = "should_show_uv_index_in_health_card"

    /**
     * Defaults to the Int 2, while the zoom range defaults are Doubles. The background color below
     * defaults to the hex string "#0072F5".
     */
    const val NOWCAST_BAR_MIN_HEIGHT: String = "nowcast_bar_min_height"
    const val NOWCAST_CARD_NON_PREMIUM_BACKGROUND_COLOR: String = "nowcast_card_non_premium_background_color"


    // Time zone / Nowcast steps
    const val USE_TIME_ZONE_DB_API_KEY: String = "use_time_zone_db_api"
    /**
     * All three time zone source flags default to true.
     */
    const val USE_GOOGLE_TIME_ZONE_API_KEY: String = "use_google_time_zone_api"
    const val USE_OFFLINE_TIME_ZONE_MAPPER_KEY: String = "use_offline_time_zone_mapper"
    const val NOWCAST_SPEED_STEP_MS_KEY: String = "nowcast_speed_step_ms"
    /**
     * Neither nowcast step key has an entry in defaultValues.
     */
    const val NOWCAST_DETAILS_STEP_MINUTES_KEY: String = "nowcast_details_step_minutes"


    /**
     * Values are stored as Any, so a reader must cast to the exact type stored. For example,
     * NOWCAST_BAR_MIN_HEIGHT holds an Int, so reading it with "as Double" throws
     * ClassCastException, while MAP_ZOOM_RANGE_START needs Double. mapOf keeps the last pair if a
     * key repeats. Entry order does not follow the declarations above, and several keys have no
     * entry. Examples are the ad unit id, custom alert, lightning modal and settings banner keys.
     * The tab bar default is a JSON array of four tabs, each with id, title, title_key, image,
     * selectedImage, analyticsId and an internal app URI as action.
     */
    val defaultValues: Map<String, Any> = mapOf(
        // Nowcast / Location / Map related
        NOWCAST_FUTURE_MINUTES_DEFAULT_KEY to 180,
        NOWCAST_FUTURE_MINUTES_PREMIUM_KEY to (3 * 60 * 2),
        MAP_FUTURE_MINUTES_DEFAULT_KEY to 180,
        MAP_FUTURE_MINUTES_PREMIUM_KEY to (3 * 60 * 2),
        MAP_PAST_MINUTES_DEFAULT_KEY to 0,
        MAP_PAST_MINUTES_PREMIUM_KEY to (3 * 60),
        MAP_TILES_MINUTES_PER_STEP_KEY to 5,
        LOCATION_BACKGROUND_REFRESH_THRESHOLD_KEY to 10,
        NEARBY_SAVED_LOCATION_THRESHOLD_KEY to 200,


        // Version Control / dev related
        MIN_ANDROID_APP_VERSION_CODE_KEY to 1,


        // Surprise Premium / Paywall / User Profile related
        SURPRISE_PREMIUM_ENABLED_KEY to false,
        SURPRISE_PREMIUM_DESCRIPTION_KEY to "We’re excited to offer our premium features to you free for the month of May!",
        UPDATE_USER_DEBOUNCE_INTERVAL_SECONDS to 2,


        // Website / external links related
        STORE_ONE_LINK_KEY to "https://go.onelink.me/s48N/2943b07d",
        B2B_LEAD_GENERATION_URL_KEY to "https://www.weather-provider.example/weather-api/",
        AD_ID_KEY to 0,
        ACTIVITY_SUGGESTION_URL_KEY to "https://forms.gle/vMXvFaYP8RQDG9s77",


        // Time zone sources
        USE_TIME_ZONE_DB_API_KEY to true,
        USE_GOOGLE_TIME_ZONE_API_KEY to true,
        USE_OFFLINE_TIME_ZONE_MAPPER_KEY to true,

        // Stories / My Places Ads
        STORIES_ADS_DISPLAY_VERSION_KEY to 0,
        STORIES_ROWS_PER_AD_KEY to 2,
        MY_PLACES_ADS_DISPLAY_VERSION_KEY to 0,
        MY_PLACES_LOCATIONS_PER_AD_KEY to 3,

        // IAP / Onboarding
        IAP_PRODUCT_IDENTIFIERS_KEY to "[]",
        ONBOARDING_VERSION_KEY to "a",
        ONBOARDING_ACTIVITY_IDS_KEY to """["soccer", "running", "gardening", "tennis", "fishing", "walking", "hiking", "dog_walking"]""",
        FLOATING_AD_DISPLAY_VERSION_KEY to "a",

        // Premium Lock Triggers
        PREMIUM_TRIGGER_ENABLE_LIGHTNING_ALERT_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_FORECAST_WEATHER_CODE_BUTTON_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_LIGHTNING_DETAIL_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_MAP_LIGHTNING_BUTTON_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_MAP_TIMELINE_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_NOWCAST_GRAPH_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        PREMIUM_TRIGGER_REMOVE_ADS_BUTTON_KEY to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        MAX_SAVED_LOCATIONS_KEY to 20,
        SHOULD_SHOW_UV_INDEX_IN_HEALTH_CARD to false,


        // Weather data persistence
        WEATHER_DATA_OFFLINE_PERSISTENCE_TTL_SECONDS_KEY to 24 * 60 * 60,
        WEATHER_DATA_ONLINE_PERSISTENCE_TTL_SECONDS_KEY to 60 * 60,

        MAX_DAYS_AHEAD_DETAILS_NO_PREMIUM_KEY to 4,
        AQI_DETAILS_PREMIUM_HINT_TRIGGER to DEFAULT_PREMIUM_TRIGGER_SCHEME,
        HOURLY_DETAILS_PREMIUM_HINT_TRIGGER to DEFAULT_PREMIUM_TRIGGER_SCHEME,

        // Card Ordering Related
        FORECAST_FEED_COMPONENTS to
            """["forecastRealtime","todayCard","lightningsCard","nowcastCard","hourlySummaryCard","healthCard","pollenCard","adSmallCard","activitiesCard","weekendCard","dailyCard","adLargeCard"]""",
        NOWCAST_CARD_NON_PREMIUM_BACKGROUND_COLOR to "#0072F5",
        NOWCAST_BAR_MIN_HEIGHT to 2,
        SUGGESTED_ACTIVITIES to """["running","biking","walking","dog_walking","gardening","golf","hiking","lawn_mowing","bbq","photography","laundry","fishing","car_washing","stargazing","tennis","soccer","horse_riding","basketball","baseball","driving","drone","netflix","playstation","fireworks","pokemon_go","karaoke","disc_golf"]""",

        // Interstitial Ads
        INTERSTITIAL_AD_ENABLED_KEY to false,
        INTERSTITIAL_AD_UNIT_ID_KEY to "ca-app-pub-0000000000000000/0000000000",
        INTERSTITIAL_AD_TIME_THRESHOLD_MINS_KEY to 10,

        // Ads
        ADS_VOLUME_KEY to 0.35,
        ADS_BEHAVIOR_VERSION_KEY to AdsBehaviorVersion.DEFAULT,
        ADS_INTERSTITIAL_COUNTDOWN_SECONDS to 10,

        // Feed
        WEATHER_FORECAST_FEED_ORDER_COMPONENT_KEY to """[{"component":"forecastRealtime","afterComponent":"TOP"},{"component":"reportCard","afterComponent":"forecastRealtime","orderDisplayIcon":null,"orderDisplayName":"all_weathernews","orderDisplayImage":null},{"component":"severeWeatherCard","orderDisplayIcon":null,"orderDisplayName":"all_severe_weather_events","orderDisplayImage":null,"afterComponent":"forecastRealtime"},{"component":"todayCard","orderDisplayIcon":"ic_weather_summary","orderDisplayName":"alerts_dailysummary","orderDisplayImage":null,"afterComponent":"forecastRealtime"},{"component":"lightningsCard","afterComponent":"todayCard"},{"component":"nowcastCard","afterComponent":"todayCard"},{"component":"snowAccCard","afterComponent":"todayCard"},{"component":"hourlySummaryCard","orderDisplayIcon":null,"orderDisplayName":"reorder_outlookandhourly","orderDisplayImage":"reorder_outlook"},{"component":"healthCard","orderDisplayIcon":null,"orderDisplayName":"all_health","orderDisplayImage":"reorder_health"},{"component":"pollenCard","orderDisplayIcon":null,"orderDisplayName":"all_pollen","orderDisplayImage":"reorder_pollen"},{"component":"activitiesCard","orderDisplayIcon":null,"orderDisplayName":"activities_myactivities","orderDisplayImage":"reorder_activities"},{"component":"dailyCard","orderDisplayIcon":null,"orderDisplayName":"forecast_14days","orderDisplayImage":"reorder_14days"}]""",
        WEATHER_FORECAST_ADS_ORDER_KEY to "[]",

        // user onboarding
        SHOW_IAP_AFTER_ONBOARDING_KEY to true,
        PERSONALIZED_ONBOARDING_IS_ENABLED_KEY to true,
        PERSONALIZED_ONBOARDING_SHOULD_FORCE_SHORT_ONBOARDING to false,
        PERSONALIZED_ONBOARDING_WELCOME_CTA_DELAY_SECONDS_KEY to 1.5,
        PERSONALIZED_ONBOARDING_WELCOME_SECOND_TITLE_DELAY_SECONDS_KEY to 3.5,
        PERSONALIZED_ONBOARDING_HEALTH_OPTIONS_KEY to """[{"id":"airQuality","title":"Air Quality","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_health_air_quality.svg","mediaType":"vector"}},{"id":"pollen","title":"Pollen","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_health_pollen.svg","mediaType":"vector"}},{"id":"uv","title":"UV","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_health_uv.svg","mediaType":"vector"}}]""",
        PERSONALIZED_ONBOARDING_LOCATIONS_OPTIONS_KEY to """[{"id":"home","title":"Home","icon":{"mediaUrl":"https://assets.example/images/icons/svg/location_home.svg","mediaType":"vector"}},{"id":"work","title":"Work","icon":{"mediaUrl":"https://assets.example/images/icons/svg/location_work.svg","mediaType":"vector"}},{"id":"other","title":"Other","icon":{"mediaUrl":"https://assets.example/images/icons/svg/location_other.svg","mediaType":"vector"}}]""",
        PERSONALIZED_ONBOARDING_INTERESTS_OPTIONS_KEY to """[{"id":"plan","title":"Plan my day & week","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_jtbd_plan.svg","mediaType":"vector"}},{"id":"alerts","title":"Get weather alerts","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_jtbd_alerts.svg","mediaType":"vector"}},{"id":"activities","title":"Plan my outdoor activities","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_jtbd_activities.svg","mediaType":"vector"}},{"id":"map","title":"See the weather on a map","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_jtbd_map.svg","mediaType":"vector"}},{"id":"health","title":"Take care of my health","icon":{"mediaUrl":"https://assets.example/images/icons/svg/ob_jtbd_health.svg","mediaType":"vector"}}]""",
        PERSONALIZED_ONBOARDING_ACTIVITIES_OPTIONS_KEY to """["running","biking","gardening","walking","golf","hiking"]""",
        PERSONALIZED_ONBOARDING_INTERESTS_IS_MANDATORY_KEY to false,
        PERSONALIZED_ONBOARDING_ALERTS_DESCRIPTIONS_SHOWN_KEY to false,
        PERSONALIZED_ONBOARDING_LOCATIONS_IS_MANDATORY_KEY to false,
        PERSONALIZED_ONBOARDING_LOCATIONS_OTHER_ALTERNATIVE_TITLE_KEY to "Save my current location",

        FOLLOWERS_COUNT_DISPLAY_THRESHOLD_KEY to 100,

        // Connection related
        UNSTABLE_CONNECTION_STATE_CHANGE_INTERVAL_THRESHOLD_MS_KEY to 60000,
        UNSTABLE_CONNECTION_STATE_CHANGE_COUNT_THRESHOLD_KEY to 3,
        CONNECTION_STATE_CHANGE_THRESHOLD_MS_KEY to 1000,

        // Map
        MAP_SHARE_STORM_HINT_DURATION_MS_KEY to 5000,
        MAP_ZOOM_RANGE_START to 2.0,
        MAP_ZOOM_RANGE_END to 18.0,

        ARE_PAID_FEATURES_OPEN to true,
        ARE_PREMIUM_CUES_VISIBLE to false,

        // Tab Bar
        NEW_TAB_BAR_KEY to """[{"selectedImage":{"mediaType":"vector","mediaUrl":"forecast_icon_selected","loop":true},"title":"Forecast","title_key":"tabbar_forecast","id":"ForecastTab","image":{"mediaType":"vector","mediaUrl":"forecast_icon","loop":true},"analyticsId":"Forecast","action":"cyranex://internal/forecast/view"},{"selectedImage":{"mediaType":"vector","mediaUrl":"map_icon_selected","loop":true},"title":"Map","title_key":"tabbar_map","id":"MapTab","image":{"mediaType":"vector","mediaUrl":"map_icon","loop":true},"analyticsId":"Map","action":"cyranex://internal/map/view"},{"selectedImage":{"mediaType":"vector","mediaUrl":"news_icon_selected","loop":true},"title":"Weather News","title_key":"all_weathernews","id":"WeatherNewsTab","image":{"mediaType":"vector","mediaUrl":"news_icon","loop":true},"analyticsId":"WeatherNews","action":"cyranex://internal/weathernews/view"},{"selectedImage":{"mediaType":"vector","mediaUrl":"alerts_icon_selected","loop":true},"title":"Alerts","title_key":"tabbar_alerts","id":"AlertsTab","image":{"mediaType":"vector","mediaUrl":"alerts_icon","loop":true},"analyticsId":"Alerts","action":"cyranex://internal/alerts/view"}]""",

    )
}
