package co.cyranex.cyranex.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.CyranexBackend
import co.cyranex.cyranex.ProgramDriver
import co.cyranex.cyranex.StartTest
import co.cyranex.cyranex.features.singleFragmentContainerActivity.ui.SingleFragmentContainerActivity
import co.cyranex.cyranex.features.widgets.hourly.domain.HourlyWidgetProvider
import co.cyranex.cyranex.features.widgets.hourly.ui.HourlyWidgetConfigurationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Home-screen widgets (J93, J94 up to the started WidgetUpdateWorker). Robolectric's AppWidgetManager stands for the
 * launcher: it binds the widget and opens its configuration activity.
 */
@RunWith(ProgramDriver.Runner::class)
class WidgetJobsTest {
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

    @Test
    fun hourlyWidgetIsConfiguredForASearchedPlaceAndItsUpdateIsHandedToTheWorker() {
        val now = System.currentTimeMillis()
        CyranexBackend.loadWeather(35.6762, 139.6503, listOf(now - 2 * StartTest.DAY, now + 20 * StartTest.DAY), mapOf("temp" to listOf(27.0, 27.0)))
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
        ProgramDriver.tap("activityHourlyWidgetConfiguration_save")
        assertEquals(Activity.RESULT_OK, shadowOf(configuration).resultCode)

        // J94 (up to WorkManager): the configuration's update broadcast reaches the provider, which
        // without location permission hands the update to WidgetUpdateWorker
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetUpdateWork").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        assertTrue(work.single().tags.toString(), "co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateWorker" in work.single().tags)

        // J94: the system's job scheduler starts the work in WorkManager's SystemJobService
        assertTrue(startScheduledWork(work.single().id))
        ProgramDriver.settle()
        assertEquals(WorkInfo.State.RUNNING, WorkManager.getInstance(app).getWorkInfoById(work.single().id).get()?.state)
    }
}
