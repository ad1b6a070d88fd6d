package co.cyranex.cyranex.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.os.Looper
import android.util.Range
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.features.addActivities.ui.activityItems.AddActivitiesAdapter
import co.cyranex.cyranex.features.registeredActivities.ui.RegisteredActivityAdapter
import co.cyranex.cyranex.infra.landingActivity.ui.LandingActivity
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityLimitations
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.LocationsActivitiesDataPerActivity
import co.cyranex.cyranex.services.activities.domain.LocationsPerActivity
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import co.cyranex.cyranex.views.shareViews.common.IShareFinishedListener
import co.cyranex.cyranex.views.shareViews.shareActivityView.ShareActivityAdapter
import co.cyranex.cyranex.views.shareViews.shareActivityView.ShareActivityUIModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The activities of a user whose home is Boston, where the loaded weather is dry and calm, 35 °C
 * (poor for running: above its fair range) for the next three hours, 28 °C (fair) for three more,
 * then 15 °C (good) from then on.
 */
@RunWith(ProgramDriver.Runner::class)
class ActivitiesJobsTest {
    @Test
    fun activitiesAreAddedEditedListedForecastAndShared() {
        val hour = System.currentTimeMillis() / HOUR * HOUR
        val fair = hour + 3 * HOUR
        val good = hour + 6 * HOUR
        val times = listOf(hour - 2 * StartTest.DAY, fair - MINUTE, fair, good - MINUTE, good, hour + 20 * StartTest.DAY)
        CyranexBackend.loadWeather(42.3601, -71.0589, times, mapOf(
            "temp" to listOf(35.0, 35.0, 28.0, 28.0, 15.0, 15.0),
            "precipitation" to List(6) { 0.0 },
            "wind_speed" to List(6) { 3.0 },
        ))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J61: the activities of the first saved place (Home): Running chosen.
        ProgramDriver.openLink("cyranex://internal/activities/edit?ordinal=0")
        assertTrue(ProgramDriver.texts().containsAll(listOf("Running", "Cycling", "Beach", "Spraying")))
        ProgramDriver.tap("Running")
        // The activities list's back button leads back to the Forecast tab.
        ProgramDriver.tap("titleWithBarToolbar_backButton")
        assertTrue(ProgramDriver.shows("weatherForecastFragment_feed"))

        // J62: the places where Cycling applies: Home switched on.
        ProgramDriver.openLink("cyranex://internal/activity/edit?id=cycling")
        assertEquals("Cycling outdoors", ProgramDriver.textOf("editActivityFragment_selectionText"))
        ProgramDriver.tap("Home")
        ProgramDriver.tap("editActivityFragment_button")

        // J60: my activities, each at Home, with the end of Running's present (poor) state.
        ProgramDriver.openLink("cyranex://internal/activities/show")
        val listed = ProgramDriver.texts()
        assertTrue(listed.toString(), listed.containsAll(listOf("Running", "Cycling", "Home")))
        assertEquals(bostonTime(fair), ProgramDriver.textOf("activityCurrentStateView_endTime"))

        // J64: sharing Running's card hands an image with its text to the system's chooser, which
        // reports the chosen app back to the app's listener.
        ProgramDriver.tap("activityLocationTimelineItem_share")
        val chooser = ProgramDriver.handedOver.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("image/*", shared.type)
        assertTrue(shared.hasExtra(Intent.EXTRA_STREAM))
        val extras = chooser.extras!!
        extras.keySet().map { extras.get(it) }.filterIsInstance<IntentSender>().single()
            .sendIntent(ProgramDriver.application, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "Main")), null, null)
        ProgramDriver.settle()

        // J63: Running's forecast at Home: now poor, the next good hour where the loaded weather
        // turns good.
        // The bars begin at the present hour, which a slow run may see turn.
        val hoursShown = listOf(System.currentTimeMillis())
        ProgramDriver.tap("Home")
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("barGraphView_barsContainer") && ProgramDriver.shows("activityForecastFragment_activityName"))
        assertEquals("Running", ProgramDriver.textOf("activityForecastFragment_activityName"))
        val tooltip = ProgramDriver.textOf("barGraphView_tooltipText")
        assertTrue("$tooltip", (hoursShown + System.currentTimeMillis()).any { tooltip == "${bostonTime(it / HOUR * HOUR)}  Poor" })
        val day = if (bostonDay(good) == bostonDay(System.currentTimeMillis())) "Today" else "Tomorrow"
        assertEquals("$day, ${bostonTime(good)}", ProgramDriver.textOf("activityForecastFragment_nextTimeValue"))

        // J65: the calendar of a user whose Google account the backend holds no code for asks to
        // sign in; the sign-in intent is answered as Google's account picker answers it, and the
        // server auth code is registered at the backend, which then lists the user's events.
        CyranexBackend.load("""{"calendarEvents": [{"eventId": "picnic", "summary": "Picnic", "location": "Boston Common",
            "start": ${good + StartTest.DAY}, "end": ${good + StartTest.DAY + 2 * HOUR}}]}""")
        ProgramDriver.openLink("cyranex://internal/calendar/show")
        ProgramDriver.tap("signInLayout_signInButton")
        // The picker closed with no account: the sign-in error, whose retry asks again.
        shadowOf(ProgramDriver.activity).receiveResult(ProgramDriver.handedOver.last(), Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        ProgramDriver.settle()
        ProgramDriver.tap("Try again")
        assertEquals(3, ProgramDriver.handedOver.size)
        val signIn = ProgramDriver.handedOver.last()
        assertTrue(signIn.getParcelableExtra<GoogleSignInOptions>("signInOptions")!!.scopes.contains(Scope("https://www.googleapis.com/auth/calendar.events")))
        // The picker's account with a server auth code, in the served SDK's stored form (GoogleSignInAccount has no public factory taking the code).
        val account = GoogleSignInAccount.zab("""{"id": "1", "email": "ann@example.com", "serverAuthCode": "code-1",
            "expirationTime": "${Long.MAX_VALUE / 1000}", "obfuscatedIdentifier": "1", "grantedScopes": []}""")
        shadowOf(ProgramDriver.activity).receiveResult(signIn, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        ProgramDriver.settle()
        assertEquals("code-1", CyranexBackend.stored("calendarAuthCode")?.asString)
        assertEquals("Picnic", ProgramDriver.textOf("calendarEventItem_title"))
        // Watching the event at the saved Boston adds its alert at the backend, and the event shows the
        // forecast summary that the backend answers.
        ProgramDriver.tap("calendarEventItem_trackButton")
        ProgramDriver.tap("Boston")
        assertEquals("CALENDAR_", CyranexBackend.stored("calendarAlerts")?.asJsonObject?.get("picnic")?.asString?.take(9))
        val summary = ProgramDriver.textOf("calendarEventItem_title")!!
        assertTrue(summary, summary.startsWith("Picnic: "))
        // Its details with the loaded hours' 15 °C, where stopping the watch disables the alert
        // at the backend.
        ProgramDriver.tap("calendarEventItem_title")
        assertEquals(summary, ProgramDriver.textOf("calendarEventDetailsSheet_eventSummary"))
        assertTrue(ProgramDriver.texts().toString(), "15°" in ProgramDriver.texts())
        ProgramDriver.tap("Stop watching")
        assertEquals(0, CyranexBackend.stored("calendarAlerts")?.asJsonObject?.size())
        // The tap on a calendar-alert push for the event opens the app through the landing screen
        // with the push's data (as PushTest delivers a push), which shows the events on the calendar tab.
        ProgramDriver.open(Intent(ProgramDriver.application, LandingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("HYPActionType", "calendarAlert")
            .putExtra("HYPActionData", """{"event": {"eventId": "picnic", "summary": "Picnic", "start": ${good + StartTest.DAY}, "end": ${good + StartTest.DAY + 2 * HOUR}}}""")
            .putExtra("HYPAnalyticsKey", "calendar"))
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.shows("eventsFragment_tabLayout") && ProgramDriver.shows("calendarEventItem_title"))
    }

    @Test
    fun aRecycledActivityRowShowsTheActivityItIsBoundTo() {
        val context = ContextThemeWrapper(ProgramDriver.application, R.style.AppTheme)
        val owner = resumedOwner()
        val metadata = pendingMetadata()
        val edited = mutableListOf<String>()

        // My activities: the row bound to Running is recycled for Cycling while Running's metadata
        // is still on its way, and the two answers come in the other order.
        val registered = RegisteredActivityAdapter(owner, object : RegisteredActivityAdapter.IRegisteredActivityDelegator {
            override fun onEditActivityClick(activityId: String) { edited.add(activityId) }
            override fun onActivityLocationClick(activityId: String, location: Location) = Unit
            override fun onShareClick(activityId: String, location: Location, listener: IShareFinishedListener?) = Unit
            override fun getActivityAndStateMetaData(activityId: String): LiveData<ActivityAndStateMetadata?> = metadata.getValue(activityId)
        }, null)
        registered.setRegisteredActivitiesLocationsActivitiesData(listOf("running", "cycling").map { LocationsActivitiesDataPerActivity(it, emptyMap()) })
        val row = registered.onCreateViewHolder(FrameLayout(context), 0)
        registered.onBindViewHolder(row, 0)
        registered.onBindViewHolder(row, 1)
        metadata.getValue("cycling").value = activityMetadata("cycling", "Cycling")
        metadata.getValue("running").value = activityMetadata("running", "Running")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cycling", row.itemView.findViewById<TextView>(R.id.activityLocationsItem_activityName).text.toString())
        row.itemView.findViewById<View>(R.id.activityLocationsItem_edit).performClick()
        assertEquals(listOf("cycling"), edited)
    }

    @Test
    fun aRecycledActivityToAddShowsTheActivityItIsBoundTo() {
        val context = ContextThemeWrapper(ProgramDriver.application, R.style.AppTheme)
        val owner = resumedOwner()

        // The activities to add: the item bound to Running is recycled for Cycling while Running's
        // metadata is still on its way, and the two answers come in the other order.
        val addMetadata = pendingMetadata()
        val clicked = mutableListOf<String>()
        val toAdd = AddActivitiesAdapter(object : AddActivitiesAdapter.IAddActivitiesDelegator {
            override fun onActivityClick(activityId: String) { clicked.add(activityId) }
            override fun getActivityAndStateMetaData(activityId: String): LiveData<ActivityAndStateMetadata?> = addMetadata.getValue(activityId)
        }, null, owner, true)
        toAdd.setActivities(listOf("running", "cycling").map { LocationsPerActivity(it, emptyList()) })
        val item = toAdd.onCreateViewHolder(FrameLayout(context), 0)
        toAdd.onBindViewHolder(item, 0)
        toAdd.onBindViewHolder(item, 1)
        addMetadata.getValue("cycling").value = activityMetadata("cycling", "Cycling")
        addMetadata.getValue("running").value = activityMetadata("running", "Running")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Cycling", item.itemView.findViewById<TextView>(R.id.activityItem_name).text.toString())
        item.itemView.performClick()
        assertEquals(listOf("cycling"), clicked)
    }

    @Test
    fun aTouchPastTheGraphBeforeItsBarsAreLaidOutSelectsNothingAndAfterwardsTheLastBar() {
        val context = ContextThemeWrapper(ProgramDriver.application, R.style.AppTheme)
        val graph = BarGraphView<String>(context)
        graph.updateDataSet(BarGraphView.DataSet(listOf(
            BarGraphView.DataEntry(0.5, Color.RED, "Poor", "first"),
            BarGraphView.DataEntry(0.8, Color.GREEN, "Good", "last"),
        ), listOf("now")))
        val selected = graph.selectedBarData as StateFlow<String?>

        // The finger already lies past the bars' right edge when the data comes, before a layout.
        graph.selectBarFor(500f, false)
        assertNull(selected.value)

        val width = View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY)
        graph.measure(width, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        graph.layout(0, 0, 360, 200)
        graph.selectBarFor(500f, false)
        assertEquals("last", selected.value)
    }

    @Test
    fun aShareCardListFollowsItsRowCapBothWays() {
        val context = ContextThemeWrapper(ProgramDriver.application, R.style.AppTheme)
        val good = ActivityState(id = "good", colorHex = "#2E7D32", name = "Good")
        val start = Date(System.currentTimeMillis() / HOUR * HOUR)
        val rows = (0 until 5).map { ShareActivityUIModel(start, good, R.drawable.ic_sharp_triangle, null,
            Range(Date(start.time + it * HOUR), Date(start.time + (it + 1) * HOUR)), TimeZone.getTimeZone("America/New_York"), false, context.resources) }
        val adapter = ShareActivityAdapter()
        // Shown in a list that joins it with other adapters, which counts its rows from its
        // notifications.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = ConcatAdapter(adapter)
        }
        fun shownRows(): Int {
            repeat(3) {
                list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 360, 2000)
                shadowOf(Looper.getMainLooper()).idle()
                list.itemAnimator?.endAnimations()
            }
            return (0 until list.childCount).count { list.getChildAt(it).visibility == View.VISIBLE && list.getChildAt(it).alpha > 0f }
        }
        adapter.setData(rows)
        assertEquals(5, shownRows())

        adapter.limit = 3
        assertEquals(3, shownRows())
        adapter.limit = ShareActivityAdapter.NO_LIMIT
        assertEquals(5, shownRows())
    }

    /** A lifecycle owner that stays resumed, as the screen holding the list. */
    private fun resumedOwner() = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /** Running's and Cycling's metadata, not yet answered. */
    private fun pendingMetadata() = mapOf("running" to MutableLiveData<ActivityAndStateMetadata?>(), "cycling" to MutableLiveData<ActivityAndStateMetadata?>())

    private fun activityMetadata(id: String, name: String) =
        ActivityAndStateMetadata(id, name, "", "", "", emptyMap(), null, emptySet(), emptyList(), "", ActivityLimitations())

    private fun bostonTime(time: Long) = format("H:mm", time)

    private fun bostonDay(time: Long) = format("yyyy-MM-dd", time)

    private fun format(pattern: String, time: Long) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("America/New_York") }.format(time)

    private companion object {
        const val MINUTE = 60_000L
        const val HOUR = 60 * MINUTE
    }
}
