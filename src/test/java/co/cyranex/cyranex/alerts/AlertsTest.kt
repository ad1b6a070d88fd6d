package co.cyranex.cyranex.alerts

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.CyranexBackend
import co.cyranex.cyranex.DeviceLocation
import co.cyranex.cyranex.R
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.StartTest.Companion.DAY
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertsManagementFragment
import co.cyranex.cyranex.features.pickLocations.ui.PickLocationsFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListView
import co.cyranex.core.common.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The alerts and notifications jobs, each reached as a user reaches it from the program's start.
 */
@RunWith(ProgramDriver.Runner::class)
@Config(shadows = [DeviceLocation::class])
class AlertsTest {
    private val now = System.currentTimeMillis()

    private fun loadWeather(latitude: Double, longitude: Double, temperature: Double, rainFromMinute: Int? = null) {
        val rainAt = now + (rainFromMinute ?: (30 * 24 * 60)) * MINUTE
        CyranexBackend.loadWeather(latitude, longitude, listOf(now - 2 * DAY, rainAt - MINUTE, rainAt + MINUTE, now + 20 * DAY), mapOf(
            "temp" to List(4) { temperature },
            "precipitation" to listOf(0.0, 0.0, 2.0, 2.0),
            "precipitation_type" to listOf(0.0, 0.0, 1.0, 1.0),
        ))
    }

    @Test
    fun alertsTabFeedAndSettingsReachTheBackendAndComeBack() {
        loadWeather(42.3601, -71.0589, 31.0, rainFromMinute = 30)
        loadWeather(40.7128, -74.006, 18.0)
        CyranexBackend.load("""{"severeAlerts": [{"feed_id": "a1", "title": "Flood Warning", "event": "Flood Warning", "summary": "Rivers rising", "severity": "Severe",
            "effective_at": "2020-01-01T00:00:00Z", "expires_at": "2040-01-01T00:00:00Z", "area_coordinates": [[-71.5, 42.0], [-70.5, 42.0], [-70.5, 42.7], [-71.5, 42.7], [-71.5, 42.0]]}]}""")
        DeviceLocation.at(40.7128, -74.006)
        holdPushToken("push-token-1")
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J48: the push token that Firebase Messaging hands over at the start is saved into the user on the backend.
        assertEquals("push-token-1", CyranexBackend.stored("user")!!.asJsonObject["fcm_token"].asString)

        // J38: the Alerts tab opens on its Feed and Settings tabs.
        ProgramDriver.tap("AlertsTab")
        assertEquals(listOf("Alerts center", "Feed", "Settings"), ProgramDriver.texts().take(3))

        // J39: the feed shows the rain that the backend finds starting over Boston, the home place.
        val feed = ProgramDriver.texts()
        assertTrue(feed.toString(), "Home" in feed && feed.any { it.startsWith("Rain starts in ") })

        // J39: the severe alert's item opens its sheet, whose own opaque background hides the feed under its texts.
        ProgramDriver.tap("personalFeedSevereWeatherAlertItem_clickOverlay")
        assertTrue(ProgramDriver.shows("Rivers rising"))
        val sheet = WindowManagerGlobal.getInstance().windowViews.firstNotNullOf { it.findViewById<View>(R.id.severeWeatherAlertsSheet_closeButton) }
        assertEquals(PixelFormat.OPAQUE, (sheet.parent as View).background?.opacity)
        ProgramDriver.tap("severeWeatherAlertsSheet_closeButton")

        // J41: the rain item opens its precipitation alert sheet: the nowcast's hours and, for a user who bought
        // nothing, its premium hint, and the way to the map.
        ProgramDriver.tap(feed.first { it.startsWith("Rain starts in ") })
        assertTrue(ProgramDriver.texts().containsAll(listOf("1h", "3h", "6h", "Premium", "Open map")))
        ProgramDriver.tap("precipitationAlertFragment_closeButton")
        assertTrue("Open map" !in ProgramDriver.texts())
        // J41: opened again, the sheet shows its loader while it builds the nowcast, and hides it once the nowcast shows.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun loader() = WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { it.findViewById<View>(R.id.precipitationAlertFragment_loading) }
        val rainItem = views(ProgramDriver.activity!!.window.decorView).first { it.isShown && (it as? TextView)?.text?.startsWith("Rain starts in ") == true }
        val closedLoader = loader()
        generateSequence(rainItem) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        var loader: View? = null
        repeat(500) { if (loader == null) { shadowOf(Looper.getMainLooper()).runOneTask(); loader = loader()?.takeIf { it !== closedLoader } } }
        assertEquals(View.VISIBLE, loader!!.visibility)
        ProgramDriver.settle()
        assertTrue(ProgramDriver.texts().containsAll(listOf("1h", "3h", "6h", "Open map")))
        assertEquals(View.GONE, loader!!.visibility)
        ProgramDriver.tap("precipitationAlertFragment_closeButton")

        // J40: the Settings tab lists each alert type; Daily forecast turned on reaches the backend.
        ProgramDriver.tap("Settings")
        assertTrue(ProgramDriver.texts().containsAll(listOf("Precipitation", "Severe weather", "Daily forecast", "Lightning")))
        assertEquals(false, dailySummary()["is_push_enabled"].asBoolean)
        ProgramDriver.tap("Daily forecast")
        assertEquals(true, dailySummary()["is_push_enabled"].asBoolean)
        // Lightning alerts are premium: for a user who bought nothing the switch stays off.
        ProgramDriver.tap("Lightning")
        assertEquals(false, alertSettings().getAsJsonObject("lightning")["is_push_enabled"].asBoolean)

        // J45: the alerts updater sheet (its deep link) offers the predefined alerts; Heat checked and updated is held
        // on the backend as the user's custom alert.
        ProgramDriver.step("cyranex://internal/alertsupdater/open")
        assertTrue(ProgramDriver.texts().containsAll(listOf("Heat", "Frost", "Strong wind")))
        ProgramDriver.tap("Heat")
        ProgramDriver.tap("Update")
        assertTrue("Strong wind" !in ProgramDriver.texts())
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        val heat = alertSettings().getAsJsonArray("custom_alert_types").single().asJsonObject
        assertEquals("heat", heat["id"].asString)
        assertEquals(true, heat["is_push_enabled"].asBoolean)
        // J43: its row, at the end of the Settings tab, opens its screen with its places under their Locations title.
        ProgramDriver.tap("AlertsTab")
        ProgramDriver.tap("Settings")
        scrollToEnd()
        ProgramDriver.tap("Heat")
        assertTrue(ProgramDriver.texts().toString(), listOf("Home", "Locations").all { ProgramDriver.shows(it) })
        ProgramDriver.tap("Cancel")
        ProgramDriver.tap("ForecastTab")

        // J46: settings, notifications; the master switch turned off is saved into the user on the backend.
        ProgramDriver.tap("mainNavigationToolbar_settingsButton")
        ProgramDriver.tap("settingsFragment_notificationsView")
        assertEquals(true, notificationsEnabled())
        ProgramDriver.tap("pushNotificationsSettingsFragment_allowPushNotificationsSwitch")
        repeat(3) { Thread.sleep(1000); ProgramDriver.settle() }
        assertEquals(false, notificationsEnabled())

        // J49: the ongoing weather notification turned on, with location allowed, schedules its half-hourly refresh
        // and is posted with the current weather that the backend holds for the device's place (New York).
        shadowOf(ProgramDriver.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ProgramDriver.tap("Ongoing weather notification")
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        val refresh = WorkManager.getInstance(ProgramDriver.application).getWorkInfosForUniqueWork("DeviceLocationUniqueWorkName").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, refresh.state)
        val notifications = shadowOf(ProgramDriver.application.getSystemService(NotificationManager::class.java))
        assertTrue(waitUntil { notifications.allNotifications.isNotEmpty() })
        val ongoing = notifications.allNotifications.single().extras
        assertTrue(ongoing.toString(), ongoing.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("18 °C • "))
        assertEquals("Current location", ongoing.getCharSequence(Notification.EXTRA_TEXT).toString())

        // J40 again: the alerts center's deep link opens the Settings tab, where Daily forecast comes back on from the
        // backend (its row tells the places it covers).
        ProgramDriver.step("cyranex://internal/personalfeed/show?tab=management")
        assertEquals("8:00, 1 location", rowOf("Daily forecast").first())

        // J42: Severe weather, turned on for all places, opens its screen on a second tap, its toolbar above its places;
        // Home unchecked there and saved with Done disables the severe alert over Boston on the backend, and the row
        // counts no place.
        ProgramDriver.tap("Severe weather")
        assertEquals(0, alertOverBoston(0)["status"].asInt)
        ProgramDriver.tap("Severe weather")
        assertTrue(ProgramDriver.texts().containsAll(listOf("Receive push notifications", "Locations", "Home", "Done")))
        assertTrue(ProgramDriver.showsAbove("alertManagementSevereWeatherFragment_toolbar", "alertManagementSevereWeatherFragment_locationList"))
        ProgramDriver.tap("Home")
        ProgramDriver.tap("Done")
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        assertEquals(1, alertOverBoston(0)["status"].asInt)
        assertTrue(rowOf("Severe weather").toString(), waitUntil { rowOf("Severe weather").first().endsWith(" 0 locations") })

        // J41: Precipitation, turned on, opens its settings on a second tap with their title on top, condition and places;
        // Home unchecked and saved with Done disables the precipitation alert (type 2) over Boston on the backend.
        ProgramDriver.tap("Precipitation")
        ProgramDriver.tap("Precipitation")
        assertTrue(listOf("Precipitation", "When it starts", "15 min before", "Locations", "Home", "Done").all { ProgramDriver.shows(it) })
        assertTrue(ProgramDriver.showsAbove("alertManagementPrecipitationFragment_toolbar", "alertManagementPrecipitationFragment_locationList"))
        // A place added through the search comes back on the list, with every earlier place and the row to add another.
        listOf("Add a location", "searchFragment_searchEditText=London", "London").forEach { ProgramDriver.step(it) }
        assertTrue(ProgramDriver.texts().toString(), listOf("Current location", "Home", "London", "Add a location").all { ProgramDriver.shows(it) })
        ProgramDriver.tap("Home")
        ProgramDriver.tap("Done")
        assertTrue(waitUntil { alertOverBoston(2)["status"].asInt == 1 })

        // J44: Daily forecast, on, opens its screen with the places under its toolbar; Home unchecked and saved disables the
        // tomorrow's forecast alert (type 3) over Boston.
        ProgramDriver.tap("Daily forecast")
        assertTrue(ProgramDriver.texts().containsAll(listOf("Receive push notifications", "Locations", "Home", "Tomorrow's forecast is ready")))
        assertTrue(ProgramDriver.showsAbove("alertManagementTomorrowsForecastFragment_toolbar", "alertManagementTomorrowsForecastFragment_locationList"))
        assertEquals(0, alertOverBoston(3)["status"].asInt)
        ProgramDriver.tap("Home")
        ProgramDriver.tap("Done")
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        assertEquals(1, alertOverBoston(3)["status"].asInt)

        // J43: the create link for a temperature alert opens its screen (toolbar on top, rises above, window, places, name);
        // its Locations row opens the places under their "Locations" toolbar; its Name row opens the name sheet, where a
        // typed name is saved; Done holds the custom type on the backend with that name and its condition, and a custom
        // alert (type 7) of that type over Boston.
        ProgramDriver.step("cyranex://internal/customalert/create?param=temp")
        assertTrue(ProgramDriver.texts().containsAll(listOf("When the temperature", "Rises above", "Locations", "Home", "Temperature alert")))
        assertTrue(ProgramDriver.showsAbove("customAlertsManagementTopSectionLayout_toolbar", "temperatureChangeAlertsManagementFragment_conditionOperatorSelector"))
        ProgramDriver.tap("Locations")
        assertTrue(ProgramDriver.shows("Locations") && ProgramDriver.showsAbove("pickLocationsFragment_toolbar", "pickLocationsFragment_list"))
        ProgramDriver.tap("titleToolbar_backButton")
        // The places opened from there on a read-only list that holds Boston alone show that place (Home) checked.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val customAlert = fragments((ProgramDriver.activity as FragmentActivity).supportFragmentManager).single { it is CustomAlertsManagementFragment && it.isVisible }
        PickLocationsFragment.open(listOf(Location.get("Boston", Coordinate(42.3601, -71.0589), countryCode = "US")), true, customAlert)
        ProgramDriver.settle()
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.showsAbove("pickLocationsFragment_toolbar", "pickLocationsFragment_list") && ProgramDriver.shows("Home"))
        val pickedPlaces = ProgramDriver.activity!!.findViewById<ToggleableLocationListView>(R.id.pickLocationsFragment_list).getCheckedLocations()
        assertEquals(listOf(Coordinate(42.3601, -71.0589)), pickedPlaces.map { it.coordinate })
        ProgramDriver.tap("titleToolbar_backButton")
        ProgramDriver.tap("Name")
        ProgramDriver.type("editNameSheet_nameInputText", "Warm days")
        ProgramDriver.tap("Save")
        assertTrue(ProgramDriver.shows("Warm days"))
        ProgramDriver.tap("Done")
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        val created = alertSettings().getAsJsonArray("custom_alert_types").map { it.asJsonObject }.single { it["name"].asString == "Warm days" }
        assertEquals("temp", created.getAsJsonArray("conditions").single().asJsonObject["param"].asString)
        assertTrue(CyranexBackend.stored("alerts")!!.asJsonObject.entrySet().map { it.value.asJsonObject }.any {
            it["alert_type"].asInt == 7 && it.getAsJsonObject("metadata")["customTypeId"].asString == created["id"].asString && it["status"].asInt == 0
        })

        // J43: the new alert's row, at the end of the Settings tab's list, opens its screen; Delete alert removes the
        // custom type on the backend, and its row from the list.
        ProgramDriver.tap("AlertsTab")
        ProgramDriver.tap("Settings")
        scrollToEnd()
        ProgramDriver.tap("Warm days")
        ProgramDriver.tap("temperatureChangeAlertsManagementFragment_deleteAlert")
        repeat(2) { Thread.sleep(500); ProgramDriver.settle() }
        assertTrue(alertSettings().getAsJsonArray("custom_alert_types").none { it.asJsonObject["id"].asString == created["id"].asString })
        scrollToEnd()
        assertTrue(ProgramDriver.texts().toString(), "Heat" in ProgramDriver.texts() && "Warm days" !in ProgramDriver.texts())

        // J41 with eight saved places (London, added above, and six added in my places): Precipitation's settings, on, open
        // on a tap with title, Cancel and Done on top; the places scroll under them to the last one, Rome, whose switch
        // turned on is saved with Done.
        CyranexBackend.load("""{"places": [{"id": "paris", "name": "Paris", "address": "Paris, France", "lat": 48.8566, "lng": 2.3522, "utcOffsetMinutes": 60},
            {"id": "rome", "name": "Rome", "address": "Rome, Italy", "lat": 41.9028, "lng": 12.4964, "utcOffsetMinutes": 60}]}""")
        ProgramDriver.openLink("cyranex://internal/allLocations/show")
        listOf("New York", "Tel Aviv", "Haifa", "Tokyo", "Paris", "Rome").forEach {
            ProgramDriver.tap("myPlacesFragment_addPlaceButton")
            ProgramDriver.type("searchFragment_searchEditText", it)
            ProgramDriver.tap(it)
        }
        ProgramDriver.step("cyranex://internal/personalfeed/show?tab=management")
        ProgramDriver.tap("Precipitation")
        assertTrue(listOf("Precipitation", "Cancel", "Done").all { ProgramDriver.shows(it) })
        assertTrue(ProgramDriver.showsAbove("alertManagementPrecipitationFragment_toolbar", "alertManagementPrecipitationFragment_locationList"))
        ProgramDriver.tap("Rome")
        ProgramDriver.tap("Done")
        assertTrue(waitUntil { alertOverBoston(2, latitude = 41.9028)["status"].asInt == 0 })

        // J41: its condition and prior notice sheets, rebuilt by the system (a rotation) while open, close, and leave
        // no Apply that would not reach the settings.
        ProgramDriver.tap("Precipitation")
        listOf("alertManagementPrecipitationFragment_eventTypeView", "alertManagementPrecipitationFragment_priorNoticeView").forEach {
            ProgramDriver.tap(it)
            assertTrue("$it: ${ProgramDriver.texts()}", ProgramDriver.shows("sheetAlertPrecipitationCondition_list"))
            ProgramDriver.recreate()
            assertTrue("$it: ${ProgramDriver.texts()}", ProgramDriver.shows("alertManagementPrecipitationFragment_toolbar") && !ProgramDriver.shows("sheetAlertPrecipitationCondition_list"))
        }
    }

    /**
     * Holds [token] in Firebase Messaging's own store, as the token that Play services registered earlier, since
     * Play services, which registers a new one, is not on this machine.
     */
    private fun holdPushToken(token: String) {
        val app = ProgramDriver.application
        File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|000000000000|*", """{"token":"$token","appVersion":"$version","timestamp":$now}""").commit()
    }

    /** Runs the app until [condition] holds, for a few seconds at most; whether it holds. */
    private fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(30) { if (condition()) return true; Thread.sleep(500); ProgramDriver.settle() }
        return condition()
    }

    /** Scrolls the Settings tab's list to its last row, as a user's swipe does. */
    private fun scrollToEnd() {
        val list = ProgramDriver.activity!!.findViewById<RecyclerView>(R.id.alertsManagementFragment_alertsList)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ProgramDriver.settle()
    }

    /** The texts of an alert type's row in the Settings tab: its settings (time, places), subtitle and title. */
    private fun rowOf(title: String) = ProgramDriver.texts().let { texts -> texts.subList(texts.indexOf(title) - 2, texts.indexOf(title) + 1) }

    /** The alert of this type (0 severe weather, 3 tomorrow's forecast) over Boston (or the place at [latitude]) that the backend holds. */
    private fun alertOverBoston(type: Int, latitude: Double = 42.3601) = CyranexBackend.stored("alerts")!!.asJsonObject.entrySet().map { it.value.asJsonObject }
        .single { it["alert_type"].asInt == type && it.getAsJsonObject("coordinates")["lat"].asDouble == latitude }

    private fun notificationsEnabled() = CyranexBackend.stored("user")!!.asJsonObject["notifications_enabled"].asBoolean

    private fun alertSettings() = CyranexBackend.stored("alertSettings")!!.asJsonObject

    private fun dailySummary() = alertSettings().getAsJsonObject("daily_summary")

    companion object {
        const val MINUTE = 60_000L
    }
}
