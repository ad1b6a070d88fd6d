package co.cyranex.cyranex.widgets

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.R
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.features.singleFragmentContainerActivity.ui.SingleFragmentContainerActivity
import co.cyranex.cyranex.features.widgets.airQuality.domain.AirQualityWidgetProvider
import co.cyranex.cyranex.features.widgets.airQuality.ui.AirQualityWidgetConfigurationActivity
import co.cyranex.cyranex.features.widgets.daily.domain.DailyWidgetProvider
import co.cyranex.cyranex.features.widgets.daily.ui.DailyWidgetConfigurationActivity
import co.cyranex.cyranex.features.widgets.daily.ui.DailyWidgetDaysListService
import co.cyranex.cyranex.features.widgets.hourly.domain.HourlyWidgetProvider
import co.cyranex.cyranex.features.widgets.hourly.ui.HourlyWidgetConfigurationActivity
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Home-screen widgets (J90-J94). Robolectric's AppWidgetManager stands for the launcher: it binds
 * the widget, opens its configuration activity and shows the RemoteViews that the app hands it.
 */
@RunWith(ProgramDriver.Runner::class)
@Config(shadows = [WidgetJobsTest.Launcher::class])
class WidgetJobsTest {
    /**
     * The launcher applies a widget's RemoteViews on its own main thread, as Android's widget host
     * does; Robolectric's AppWidgetManager would apply them on the thread that hands them over.
     */
    @Implements(AppWidgetManager::class)
    class Launcher : ShadowAppWidgetManager() {
        @Implementation
        override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
            Handler(Looper.getMainLooper()).post { super.updateAppWidget(appWidgetId, views) }
        }
    }

    private val app get() = ProgramDriver.application
    private val manager get() = AppWidgetManager.getInstance(app)

    /** The launcher places a widget of [provider] and opens its configuration activity. */
    private fun place(widgetId: Int, provider: Class<*>, configuration: Class<out Activity>) {
        val component = ComponentName(app, provider)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = component })
        // a launcher binds the widget with its size: the hourly and daily widgets are 4 cells wide and 2 high
        manager.bindAppWidgetIdIfAllowed(widgetId, component, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 320)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 110); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180)
        })
        app.startActivity(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(ComponentName(app, configuration))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        ProgramDriver.settle()
    }

    /**
     * Starts the job that WorkManager handed its JobScheduler for [work] in WorkManager's
     * SystemJobService, as the system does.
     */
    private fun startScheduledWork(work: UUID): Boolean {
        // WorkManager's own JobScheduler (on API 34+ its namespace's), as its SystemJobScheduler holds it
        val systemJobScheduler = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
        val scheduler = SystemJobScheduler::class.java.getDeclaredField("mJobScheduler").apply { isAccessible = true }.get(systemJobScheduler) as JobScheduler
        val job = scheduler.allPendingJobs.single { it.extras.getString("EXTRA_WORK_SPEC_ID") == work.toString() }
        scheduler.cancel(job.id)
        val service = Robolectric.buildService(SystemJobService::class.java).create().get()
        val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        val parameters = constructor.newInstance(*constructor.parameterTypes.map {
            when (it) { PersistableBundle::class.java -> job.extras; Int::class.javaPrimitiveType -> job.id; Boolean::class.javaPrimitiveType -> false; else -> null }
        }.toTypedArray()) as JobParameters
        return service.onStartJob(parameters)
    }

    /** Runs the main looper, and with it the app's main-thread work, until [value] answers. */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "No answer within a minute" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts that [view] shows. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that the launcher shows in the widget: the views that the last RemoteViews built. */
    private fun widgetTexts(widgetId: Int): List<String> = texts(shadowOf(manager).getViewFor(widgetId))

    /** Android hands an explicit broadcast to its component alone; Robolectric 4.18.1 also to every receiver whose filter takes its action. */
    private fun deliveredOnlyTo(provider: Class<*>, step: () -> Unit) {
        val others = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is AppWidgetProvider && it.broadcastReceiver.javaClass != provider }
        others.forEach { app.unregisterReceiver(it.broadcastReceiver) }
        step()
        others.forEach { app.registerReceiver(it.broadcastReceiver, it.intentFilter, Context.RECEIVER_EXPORTED) }
    }

    /** The widget update that WorkManager holds: the system's job scheduler starts it, and it runs to its end. */
    private fun runWidgetUpdateWork(): WorkInfo {
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetUpdateWork").get().single { !it.state.isFinished }
        assertTrue(startScheduledWork(work.id))
        return await { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.takeIf { it.state.isFinished } }
    }

    /** Configures a widget placed by the launcher for Tokyo, searched in the configuration's SearchFragment. */
    private fun configureForTokyo(widgetId: Int, provider: Class<*>, configuration: Class<out Activity>, prefix: String) {
        place(widgetId, provider, configuration)
        ProgramDriver.tap("Skip")
        ProgramDriver.tap("${prefix}_locationSelectView")
        ProgramDriver.type("searchFragment_searchEditText", "Tokyo")
        ProgramDriver.tap("Tokyo")
        assertEquals("Tokyo", ProgramDriver.textOf("${prefix}_locationSelect"))
        deliveredOnlyTo(provider) { ProgramDriver.tap("${prefix}_save") }
    }

    @Test
    fun widgetsConfiguredForASearchedPlaceShowItsWeatherOnceTheWorkerHasUpdatedThem() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(35.6762, 139.6503, listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY), mapOf("temp" to listOf(27.0, 27.0), "epa_aqi" to listOf(42.0, 42.0)))
        ProgramDriver.start()
        StartTest.ONBOARDING.forEach { ProgramDriver.step(it) }

        // J93: configuring first asks to turn battery optimisation off, in the system settings
        place(7, HourlyWidgetProvider::class.java, HourlyWidgetConfigurationActivity::class.java)
        assertEquals(listOf("Ok", "Skip"), ProgramDriver.texts())
        ProgramDriver.tap("Ok")
        assertEquals(listOf(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), ProgramDriver.handedOver.map { it.action })
        ProgramDriver.tap("Skip")
        val configuration = ProgramDriver.activity!!
        // J93: the widget's place is searched in SearchFragment, which SingleFragmentContainerActivity hosts
        ProgramDriver.tap("activityHourlyWidgetConfiguration_locationSelectView")
        assertEquals(SingleFragmentContainerActivity::class.java, ProgramDriver.activity?.javaClass)
        ProgramDriver.type("searchFragment_searchEditText", "Tokyo")
        ProgramDriver.tap("Tokyo")
        assertEquals("Tokyo", ProgramDriver.textOf("activityHourlyWidgetConfiguration_locationSelect"))
        deliveredOnlyTo(HourlyWidgetProvider::class.java) { ProgramDriver.tap("activityHourlyWidgetConfiguration_save") }
        assertEquals(Activity.RESULT_OK, shadowOf(configuration).resultCode)

        // J94: the configuration's update broadcast reaches the provider, which without location
        // permission hands the update to WidgetUpdateWorker
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetUpdateWork").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        assertTrue(work.single().tags.toString(), "co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateWorker" in work.single().tags)
        // J94: the system's job scheduler starts the work, which ends once the engine reports the
        // widget updated (well before the worker's own two-minute limit)
        assertEquals(WorkInfo.State.SUCCEEDED, runWidgetUpdateWork().state)
        // J90: the hourly widget shows Tokyo's loaded weather
        assertTrue(widgetTexts(7).toString(), widgetTexts(7).containsAll(listOf("Tokyo", "27°", "AQI 42")))

        // J91: a daily widget for Tokyo shows its weather
        configureForTokyo(8, DailyWidgetProvider::class.java, DailyWidgetConfigurationActivity::class.java, "activityDailyWidgetConfiguration")
        assertEquals(WorkInfo.State.SUCCEEDED, runWidgetUpdateWork().state)
        assertTrue(widgetTexts(8).toString(), widgetTexts(8).containsAll(listOf("Tokyo", "27°")))
        // J91: the launcher fills the day list from the RemoteViewsService that the widget's views name
        val dayList = shadowOf(manager).getViewFor(8).findViewById<AbsListView>(R.id.widgetDaily_dayList)
        val remoteAdapter = AbsListView::class.java.getDeclaredField("mRemoteAdapter").apply { isAccessible = true }.get(dayList)
        val listIntent = remoteAdapter.javaClass.getMethod("getRemoteViewsServiceIntent").invoke(remoteAdapter) as Intent
        val days = Robolectric.buildService(DailyWidgetDaysListService::class.java, listIntent).create().get().onGetViewFactory(listIntent)
        days.onCreate()
        val firstDay = await { texts(days.getViewAt(0).apply(app, null)).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("27 °C", "27 °C"), firstDay.filter { "°" in it })

        // J92: an air-quality widget for Tokyo shows its air quality (AQI 42 is good), with its
        // precautions and live map buttons
        configureForTokyo(9, AirQualityWidgetProvider::class.java, AirQualityWidgetConfigurationActivity::class.java, "activityWidgetAirQualityConfiguration")
        assertEquals(WorkInfo.State.SUCCEEDED, runWidgetUpdateWork().state)
        assertEquals(listOf("Good", "Live map", "Tokyo", "Precautions", "Refresh"), widgetTexts(9).dropLast(1))

        // J91, J94: a daily widget left on the current location, with no location permission, asks
        // for it in place of the weather, and the update still ends
        place(10, DailyWidgetProvider::class.java, DailyWidgetConfigurationActivity::class.java)
        ProgramDriver.tap("Skip")
        assertEquals("Current location", ProgramDriver.textOf("activityDailyWidgetConfiguration_locationSelect"))
        deliveredOnlyTo(DailyWidgetProvider::class.java) { ProgramDriver.tap("activityDailyWidgetConfiguration_save") }
        assertEquals(WorkInfo.State.SUCCEEDED, runWidgetUpdateWork().state)
        assertEquals(listOf("Location permission is required for widget updates", "Try again"), widgetTexts(10))

        // J92: the air-quality widget's buttons open the app at Tokyo's precautions (for AQI 42) and
        // at the live air-quality map
        shadowOf(manager).getViewFor(9).findViewById<View>(R.id.widgetAirQuality_precautions).performClick()
        ProgramDriver.settle()
        assertTrue(ProgramDriver.texts().toString(), "Air quality is satisfactory and poses little or no risk." in ProgramDriver.texts())
        shadowOf(manager).getViewFor(9).findViewById<View>(R.id.widgetAirQuality_liveMap).performClick()
        ProgramDriver.settle()
        assertTrue(ProgramDriver.texts().toString(), ProgramDriver.texts().containsAll(listOf("Tokyo", "Air quality")))
    }
}
