package co.cyranex.cyranex.services.analytics

import java.util.Date

/**
 * Holds the analytics event and screen types plus builder-style extensions that attach properties
 * to them. The extensions below are declared inside this class, so callers need a Tracked receiver
 * in scope, for example through with(...), before they can chain them.
 */
class Tracked {

    /**
     * Tracking types for the offline flow. Each event passes its fixed event name to Trackable.
     * Editing that string changes the name under which the event is recorded.
     */
    object Offline {

        object Screens


        object Events {
            /**
             * Carries Status and Threshold through the extensions below.
             */
            class AppNetworkChanged : Trackable("Offline_App_Network_Changed")

            class DeviceNetworkChanged : Trackable("Offline_Device_Network_Changed")

            class TryAgainClicked : Trackable("Offline_Try_Again_Clicked")

            /**
             * Carries when the shown weather data was saved and which location it belongs to.
             */
            class WeatherDataFreshness : Trackable("Offline_Weather_Data_Freshness")

        }
    }
    /**
     * Every extension follows one pattern: it stores a single property under a fixed key string
     * and returns the same receiver through apply, so calls can be chained. The key string, not
     * the function name, decides what gets recorded. Renaming a function leaves the key unchanged,
     * and editing a key changes the recorded property name.
     */
    fun Map.Events.TimelinePlayFailed.locationType(locationType: String?): Map.Events.TimelinePlayFailed =
        apply { adding("LocationType", locationType) }

    fun Map.Events.TimelinePlayStarted.locationType(locationType: String?): Map.Events.TimelinePlayStarted =
        apply { adding("LocationType", locationType) }

    fun Map.Events.TimelinePlayStarted.targetLocationLat(targetLocationLat: Double?): Map.Events.TimelinePlayStarted =
        apply { adding("TargetLocationLat", targetLocationLat) }

    fun Map.Events.TimelinePlayStarted.targetLocationLon(targetLocationLon: Double?): Map.Events.TimelinePlayStarted =
        apply { adding("TargetLocationLon", targetLocationLon) }

    fun Map.Events.TimelineScrolled.scrollType(scrollType: String?): Map.Events.TimelineScrolled =
        apply { adding("ScrollType", scrollType) }

    fun Map.Events.Zoomed.zoomType(zoomType: String?): Map.Events.Zoomed =
        apply { adding("ZoomType", zoomType) }

    fun NowcastCard.Events.BuyPremuimClicked.screenId(screenId: String?): NowcastCard.Events.BuyPremuimClicked =
        apply { adding("ScreenId", screenId) }

    /**
     * The premium flag is a non-null Boolean, so it is always supplied. The ScreenId value next to
     * it may be null.
     */
    fun NowcastCard.Events.CTAClicked.isPremiumUser(isPremiumUser: Boolean): NowcastCard.Events.CTAClicked =
        apply { adding("IsPremiumUser", isPremiumUser) }

    fun NowcastCard.Events.CTAClicked.screenId(screenId: String?): NowcastCard.Events.CTAClicked =
        apply { adding("ScreenId", screenId) }

    fun NowcastCard.Events.Clicked.isPremiumUser(isPremiumUser: Boolean): NowcastCard.Events.Clicked =
        apply { adding("IsPremiumUser", isPremiumUser) }

    fun NowcastCard.Events.Clicked.screenId(screenId: String?): NowcastCard.Events.Clicked =
        apply { adding("ScreenId", screenId) }

    fun NowcastCard.Events.GraphSkimmed.screenId(screenId: String?): NowcastCard.Events.GraphSkimmed =
        apply { adding("ScreenId", screenId) }

    fun NowcastCard.Events.Show.isPremiumUser(isPremiumUser: Boolean): NowcastCard.Events.Show =
        apply { adding("IsPremiumUser", isPremiumUser) }

    fun NowcastCard.Events.Show.screenId(screenId: String?): NowcastCard.Events.Show =
        apply { adding("ScreenId", screenId) }

    fun NowcastCard.Events.TimeClicked.screenId(screenId: String?): NowcastCard.Events.TimeClicked =
        apply { adding("ScreenId", screenId) }

    /**
     * The Offline parameters are non-nullable, except locationType on WeatherDataFreshness. The
     * compiler rejects null at call sites.
     */
    fun Offline.Events.AppNetworkChanged.status(status: String): Offline.Events.AppNetworkChanged =
        apply { adding("Status", status) }

    fun Offline.Events.AppNetworkChanged.threshold(threshold: Int): Offline.Events.AppNetworkChanged =
        apply { adding("Threshold", threshold) }

    fun Offline.Events.DeviceNetworkChanged.status(status: String): Offline.Events.DeviceNetworkChanged =
        apply { adding("Status", status) }

    fun Offline.Events.TryAgainClicked.type(type: String): Offline.Events.TryAgainClicked =
        apply { adding("Type", type) }

    /**
     * Stores the Date object itself. Any formatting happens wherever adding's values are later
     * read.
     */
    fun Offline.Events.WeatherDataFreshness.dataSaveTime(dataSaveTime: Date): Offline.Events.WeatherDataFreshness =
        apply { adding("DataSaveTime", dataSaveTime) }

    fun Offline.Events.WeatherDataFreshness.locationName(locationName: String): Offline.Events.WeatherDataFreshness =
        apply { adding("LocationName", locationName) }

    fun Offline.Events.WeatherDataFreshness.latitude(latitude: Double): Offline.Events.WeatherDataFreshness =
        apply { adding("Latitude", latitude) }

    fun Offline.Events.WeatherDataFreshness.longitude(longitude: Double): Offline.Events.WeatherDataFreshness =
        apply { adding("Longitude", longitude) }

    /**
     * The only nullable property on WeatherDataFreshness. The other four must be supplied
     * non-null.
     */
    fun Offline.Events.WeatherDataFreshness.locationType(locationType: String?): Offline.Events.WeatherDataFreshness =
        apply { adding("LocationType", locationType) }

    /**
     * Every Onboarding event and screen uses the same OnboardingStep key with an Int, so steps can
     * be compared across types.
     */
    fun Onboarding.Events.ActivitiesCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.ActivitiesCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.ActivitiesSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.ActivitiesSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.Completed.onboardingStep(onboardingStep: Int): Onboarding.Events.Completed =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.EventsCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.EventsCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.EventsSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.EventsSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.PermissionsCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.PermissionsCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.PermissionsSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.PermissionsSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SaveLocationCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.SaveLocationCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SaveLocationSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.SaveLocationSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SetHomeClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.SetHomeClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SetLocation.onboardingSetLocationType(onboardingSetLocationType: String?): Onboarding.Events.SetLocation =
        apply { adding("OnboardingSetLocationType", onboardingSetLocationType) }

    fun Onboarding.Events.SetLocation.onboardingStep(onboardingStep: Int): Onboarding.Events.SetLocation =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SetWorkClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.SetWorkClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Activities.onboardingStep(onboardingStep: Int): Onboarding.Screens.Activities =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Events.onboardingStep(onboardingStep: Int): Onboarding.Screens.Events =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Location.onboardingStep(onboardingStep: Int): Onboarding.Screens.Location =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Notifications.onboardingStep(onboardingStep: Int): Onboarding.Screens.Notifications =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Nowcast.onboardingStep(onboardingStep: Int): Onboarding.Screens.Nowcast =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Permissions.onboardingStep(onboardingStep: Int): Onboarding.Screens.Permissions =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.SaveLocation.onboardingStep(onboardingStep: Int): Onboarding.Screens.SaveLocation =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Welcome.onboardingStep(onboardingStep: Int): Onboarding.Screens.Welcome =
        apply { adding("OnboardingStep", onboardingStep) }

    /**
     * POB uses its own key, OBStepIndex, not OnboardingStep. Keep the two key strings distinct
     * when adding steps to either flow.
     */
    fun POB.Events.BackButtonClicked.obStepIndex(obStepIndex: Int): POB.Events.BackButtonClicked =
        apply { adding("OBStepIndex", obStepIndex) }

    /**
     * Successfully and TotalTimeInSeconds together describe how the POB flow ended. Duration is a
     * Double in seconds, so 90.5 means one and a half minutes plus half a second.
     */
    fun POB.Events.FinishedOnboarding.successfully(successfully: Boolean): POB.Events.FinishedOnboarding =
        apply { adding("Successfully", successfully) }

    fun POB.Events.FinishedOnboarding.totalTimeInSeconds(totalTimeInSeconds: Double): POB.Events.FinishedOnboarding =
        apply { adding("TotalTimeInSeconds", totalTimeInSeconds) }

    fun POB.Events.StepActivitiesCTAClicked.obStepIndex(obStepIndex: Int): POB.Events.StepActivitiesCTAClicked =
        apply { adding("OBStepIndex", obStepIndex) }

    /**
     * Both the array and its elements may be null. The Array reference is passed to adding as is,
     * with no conversion here.
     */
    fun POB.Events.StepActivitiesCTAClicked.pobAlerts(pobAlerts: Array<String?>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBAlerts", pobAlerts) }

    fun POB.Events.StepActivitiesCTAClicked.pobActivities(pobActivities: Array<String?>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBActivities", pobActivities) }

    fun POB.Events.StepActivitiesCTAClicked.pobHealth(pobHealth: Array<String?>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBHealth", pobHealth) }

    fun POB.Events.StepActivitiesCTAClicked.pobInterests(pobInterests: Array<String?>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBInterests", pobInterests) }

    fun POB.Events.StepActivitiesCTAClicked.pobLocations(pobLocations: Array<String?>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBLocations", pobLocations) }

    /**
     * The screen type takes only OBStepIndex. The selection arrays exist only on the
     * StepActivities CTA and skip events.
     */
    fun POB.Screens.StepActivities.obStepIndex(obStepIndex: Int): POB.Screens.StepActivities =
        apply { adding("OBStepIndex", obStepIndex) }

    /**
     * Mirrors the CTA-clicked extensions with identical key strings, so both outcomes of the step
     * are recorded with the same property names.
     */
    fun POB.Events.StepActivitiesSkipClicked.pobAlerts(pobAlerts: Array<String?>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBAlerts", pobAlerts) }

    fun POB.Events.StepActivitiesSkipClicked.pobActivities(pobActivities: Array<String?>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBActivities", pobActivities) }

    fun POB.Events.StepActivitiesSkipClicked.pobHealth(pobHealth: Array<String?>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBHealth", pobHealth) }

    fun POB.Events.StepActivitiesSkipClicked.pobInterests(pobInterests: Array<String?>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBInterests", pobInterests) }

    fun POB.Events.StepActivitiesSkipClicked.pobLocations(pobLocations: Array<String?>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBLocations", pobLocations) }

}
