/*
 * String constants naming app screens for analytics, grouped by area. Being const, each value is
 * copied in wherever it is used. Being internal, they are visible only within this module.
 * Changing a value makes that screen report under a new name.
 */
package co.cyranex.cyranex.services.analytics

internal object ScreenName {

    /**
     * Values mostly follow an Area_Detail_Screen pattern, but some constant names differ from
     * their values, so search by value when tracing a report back here.
     */
    const val mapMainScreen = "Map_Screen"
    const val forecastMainScreen = "Forecast_Screen"

    const val dailyDetailsScreen = "DailyDetails_Screen"
    const val hourlyDetailsScreen = "HourlyDetails_Screen"
    const val nowcastDetailsScreen = "NowcastDetails_Screen"
    const val lightningDetailsDetailsScreen = "LightningDetails_Details_Screen"
    const val lightningDetailsBuyTeaserScreen = "LightningDetails_Buy_Teaser_Screen"

    /**
     * Calendar screens report under the Events prefix, not Calendar.
     */
    const val calendarSignedOutScreen = "Events_Signed_Out_Screen"
    const val calendarSignedInScreen = "Events_Signed_In_Screen"

    const val locationsMainScreen = "Locations_Screen"
    const val editPlaceScreen = "Edit_Place_Screen"

    const val unitsScreen = "Units_Screen"
    const val customUnitsScreen = "CustomUnits_Screen"

    const val languageScreen = "Language_Screen"
    const val appThemeScreen = "AppTheme_Screen"

    const val searchMainScreen = "Search_Screen"

    const val settingsMainScreen = "Settings_Screen"

    /**
     * A modal, yet it still gets the _Screen suffix like full screens.
     */
    const val alertCenterAlertModalScreen = "AlertCenter_AlertModal_Screen"

    const val alertsMainScreen = "Alerts_Screen"
    const val alertsDailyScreen = "Alerts_Daily_Screen"
    const val alertsSevereScreen = "Alerts_Severe_Screen"
    const val alertsPrecipScreen = "Alerts_Precip_Screen"

    const val activitiesScreen = "Activities_Screen"

    const val onboardingWelcomeScreen = "Onboarding_Welcome_Screen"
    const val onboardingLocationScreen = "Onboarding_Location_Screen"
    const val onboardingPermissionsScreen = "Onboarding_Permissions_Screen"
    const val onboardingSaveLocationScreen = "Onboarding_Save_Location_Screen"
    const val onboardingNowcastScreen = "Onboarding_Nowcast_Screen"
    const val onboardingEventsScreen = "Onboarding_Events_Screen"
    const val onboardingActivitiesScreen = "Onboarding_Activities_Screen"

    /**
     * Belongs to the onboarding flow even though it sits apart from the group above.
     */
    const val onboardingNotificationsScreen = "Onboarding_Notifications_Screen"

    /**
     * This value shares the IAP prefix with the table, revolver and post-onboarding variants
     * below. Each value must stay distinct so those screens can be told apart in reports.
     */
    const val iapMainScreen = "IAP_Screen"

    // IAP screens
    const val iapTableMainScreen = "IAPTable_Main_Screen"
    const val iapRevolverScreen = "IAP_Revolver_Screen"

    const val generalErrorScreen = "Error_Screen"

    // POB screens
    const val pobWelcomeScreen = "POB_Welcome_Screen"
    const val pobStepLocationsScreen = "POB_Step_Locations_Screen"
    const val pobStepInterestsScreen = "POB_Step_Interests_Screen"
    const val pobStepActivitiesScreen = "POB_Step_Activities_Screen"
    const val pobStepAlertsScreen = "POB_Step_Alerts_Screen"
    const val pobStepHealthScreen = "POB_Step_Health_Screen"

    /**
     * Post-onboarding versions of the IAP and IAP table screens, told apart from iapMainScreen and
     * iapTableMainScreen only by the PostOnboarding segment.
     */
    const val iapPostOnboardingMainScreen = "IAP_PostOnboarding_Main_Screen"
    const val iapTablePostOnboardingMainScreen = "IAPTable_PostOnboarding_Main_Screen"

    // WeatherX screens
    const val weatherXReportScreen = "WeatherX_Report_Screen"
    const val weatherXCreatorProfileScreen = "WeatherX_CreatorProfile_Screen"
    const val weatherXNewsFeedScreen = "WeatherX_NewsFeed_Screen"

    // IAC screens
    const val iacMainFeedScreen = "IAC_Main_Feed_Screen"
    const val iacArticleScreen = "IAC_Article_Screen"
    const val iacDynamicContentScreen = "IAC_Dynamic_Content_Screen"
    /**
     * Unlike its neighbours in this group, this value has no IAC prefix.
     */
    const val personalFeedScreen = "Personal_Feed_Screen"
    const val iacTagFeedScreen = "IAC_Tag_Feed_Screen"
}
