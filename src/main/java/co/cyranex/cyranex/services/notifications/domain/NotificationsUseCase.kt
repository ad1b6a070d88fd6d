/*
 * Keeps an ongoing weather notification in step with a stored on/off setting. Enabling it fetches
 * the device location once, loads that location's weather, draws the coming forecast hours into a
 * bitmap and posts it as an ongoing notification; it also enqueues unique periodic work. Disabling
 * it cancels the notification and that work. Each step is posted to the UI handler and awaits a
 * one-shot LiveData result, so the optional listener hears onSuccess or onError later, after the
 * public call has already returned.
 */
package co.cyranex.cyranex.services.notifications.domain

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import co.cyranex.cyranex.infra.landingActivity.ui.LandingActivity
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.getHourlyWithoutCurrentHour
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.data.INotificationsRepository
import co.cyranex.cyranex.services.notifications.ongoing.domain.DeviceLocationWeatherNotificationWorker
import co.cyranex.cyranex.services.notifications.ongoing.domain.WeatherNotificationData
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.exceptions.DisplayMetricsZeroWidthException
import co.cyranex.cyranex.utils.extensions.displayMetrics
import co.cyranex.cyranex.views.hourlyForecastView.HourlyForecastRecyclerView
import co.cyranex.cyranex.views.nowGraphView.NowGraphChartEntry
import co.cyranex.cyranex.views.nowGraphView.NowGraphView
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.enterpriseApi.hoursOfToday
import co.cyranex.presentationmapper.IWeatherParameterMapper
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import kotlin.math.roundToInt

private const val TAG = "NotificationsUseCase"
class NotificationsUseCase(
    private val notificationsRepository: INotificationsRepository,
    private val notificationUtils: INotificationUtils,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    private val locationDataUseCase: ILocationDataUseCase,
    private val appContextProvider: IAppContextProvider,
    private val weatherParameterMapper: IWeatherParameterMapper) : INotificationsUseCase
{
    // Main-thread handler; the location and weather LiveData are requested and observed from posts
    // to it.
    private val uiHandler: Handler = UIHandler.get

    override fun isOngoingWeatherNotificationEnabled(): Boolean {
        return notificationsRepository.isOngoingWeatherNotificationEnabled()
    }

    // A null isShowing means "refresh using the stored setting" rather than change it, e.g. null
    // with the setting on redraws the notification and re-enqueues the work.
    override fun updateOngoingWeatherNotification(isShowing: Boolean?, listener: INotificationsUseCase.IOngoingMessageListener?) {
        val isShowOngoing = isShowing ?: isOngoingWeatherNotificationEnabled()

        // The setting is saved before any fetch, so it stays changed even if the later location or
        // weather step fails.
        notificationsRepository.setIsNotificationsEnabled(isShowOngoing)

        if (isShowOngoing) {
            updateDeviceLocationWeatherOngoingNotification(listener)
            subscribeToPeriodicDeviceLocationWeatherUpdates()
        }
        else {
            // This id is the one the ongoing notification is cancelled by; the disable path
            // reports success at once because no fetch is needed.
            notificationUtils.cancelNotification(272298467)
            unsubscribeToPeriodicDeviceLocationWeatherUpdates()
            listener?.onSuccess()
        }
    }

    private fun updateDeviceLocationWeatherOngoingNotification(listener: INotificationsUseCase.IOngoingMessageListener?) {
        // Posting runs the LiveData request and observation on the main thread, whatever thread
        // called in.
        uiHandler.post {
            fetchDeviceLocation(listener)
        }
    }

    private fun fetchDeviceLocation(listener: INotificationsUseCase.IOngoingMessageListener?) {
        val deviceLocationLiveData = deviceLocationUseCase.oneTimeDeviceLocationRefresh()

        // observeOnce detaches after one delivery; non-final states fall into the else branch and
        // are ignored.
        deviceLocationLiveData.observeOnce(
            Observer {
                when (it) {
                    is StatefulData.Success -> {
                        fetchWeatherData(it.data, listener)
                    }
                    is StatefulData.Error -> {
                        showErrorOngoingNotification(it.throwable, listener)
                    }
                    else -> {
                        //no-op, update
                    }
                }
            })
    }

    private fun fetchWeatherData(deviceLocation: Location, listener: INotificationsUseCase.IOngoingMessageListener?) {
        // Posted again so the weather request and its observer also run on the main thread.
        uiHandler.post {
            val weatherDataLiveData =
                locationDataUseCase.loadWeatherData(
                    deviceLocation, "weather for ongoing notification of device location")

            weatherDataLiveData.observeOnce(
                Observer {
                    when (it) {
                        is StatefulData.Success -> {
                            showOngoingAndReturnSuccess(it, listener)
                        }
                        is StatefulData.Error -> {
                            showErrorOngoingNotification(it.throwable, listener)
                        }
                        else -> {
                            //no-op, update
                        }
                    }
                })
        }
    }

    private fun showOngoingAndReturnSuccess(successData: StatefulData.Success<LocationWeatherData>, listener:
        INotificationsUseCase.IOngoingMessageListener?)
    {
        showOngoingNotification(successData.data, listener)
    }


    private fun showOngoingNotification(deviceLocationWeatherData: LocationWeatherData, ongoingListener: INotificationsUseCase.IOngoingMessageListener?) {
        drawHourlyForecastRecyclerView(deviceLocationWeatherData, ongoingListener)
    }

    // Renders a NowGraphView off-screen into a bitmap at screen width and width/2.5 height, e.g.
    // 1080 px gives 432 px, and hands the result to the listener only once the view reports it
    // finished drawing.
    private fun drawNowGraph (
        locationWeatherData: LocationWeatherData, nowGraphEntries: List<NowGraphChartEntry>, listener: INotificationWeatherDataListener
    ) {
        val displayMetrics = appContextProvider.appContext.resources.displayMetrics
        val targetWidth = displayMetrics.widthPixels
        val bitmapAspectRatio = (targetWidth/2.50F)
        val nowGraphWidth = targetWidth
        val nowGraphHeight = bitmapAspectRatio.roundToInt()

        val bitmap = Bitmap.createBitmap(nowGraphWidth, nowGraphHeight, Bitmap.Config.ARGB_8888)

        val nowGraphView = NowGraphView(appContextProvider.appContext)
        nowGraphView.measure (View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bitmap.height, View.MeasureSpec.EXACTLY))
        nowGraphView.layout(0, 0, bitmap.width, bitmap.height)

        nowGraphView.updateData(nowGraphEntries, Int.MAX_VALUE,
            object: NowGraphView.INowGraphListener {
                override fun finishedDrawing() {
                    // Drawing happens inside finishedDrawing, so the bitmap holds the graph only
                    // after the view has its data.
                    nowGraphView.draw(Canvas(bitmap))
                    listener.onAvailable(WeatherNotificationData(nowGraphView.context, locationWeatherData, bitmap))
                }

                override fun onGraphClick() {
                }

                override fun onPremiumHintClick() {
                }
            })
    }

    private fun drawHourlyForecastRecyclerView(locationWeatherData: LocationWeatherData, ongoingListener: INotificationsUseCase
    .IOngoingMessageListener?)
    {
        // Takes today's hourly entries with the current hour removed.
        val hoursOfToday = locationWeatherData.weatherData.getHourlyWithoutCurrentHour().hoursOfToday()
        val amountOfHoursToPresent = 6
        // At most six hours are shown, e.g. ten remaining hours give the first six and four give
        // all four.
        val nextHoursToView = if (hoursOfToday.size > amountOfHoursToPresent) hoursOfToday.subList(0, amountOfHoursToPresent) else hoursOfToday

        val displayMetrics = appContextProvider.appContext.displayMetrics
        // Missing display metrics count as width 0, which is handled below as an error.
        val width = displayMetrics?.widthPixels ?: 0
        // Bitmap height is half the width, e.g. 1080 px wide gives 540 px high.
        val height = (width/2F).roundToInt()
        // A zero width would make createBitmap fail, so the listener gets an error and no
        // notification is posted.
        if (width <= 0) {
            val errorMsg = DisplayMetricsZeroWidthException()
            LoggerFactory.get.error(TAG, "Error while creating an ongoing notification update - $errorMsg")
            ongoingListener?.onError(errorMsg)
            return
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val hourlyForecastRecyclerView = HourlyForecastRecyclerView(appContextProvider.appContext)
        // Item width is always a sixth of the bitmap, e.g. 1080 / 6 = 180 px, even when fewer than
        // six hours are shown.
        val itemWidth = bitmap.width / amountOfHoursToPresent.toFloat()
        // Follows the current locale's direction so right-to-left languages list the hours from
        // the right.
        hourlyForecastRecyclerView.setLayoutDirection(if (LocaleUtils.isCurrentLocaleRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        hourlyForecastRecyclerView.setData(nextHoursToView)
        hourlyForecastRecyclerView.setItemWidth(itemWidth)

        // The view is never attached to a window, so it must be measured and laid out to the
        // bitmap's exact size by hand before draw has any size to render into.
        hourlyForecastRecyclerView.measure (View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bitmap.height, View.MeasureSpec.EXACTLY))
        hourlyForecastRecyclerView.layout(0, 0, bitmap.width, bitmap.height)
        hourlyForecastRecyclerView.draw(Canvas(bitmap))

        createWeatherNotificationAndReturnSuccess(WeatherNotificationData(hourlyForecastRecyclerView.context, locationWeatherData, bitmap), ongoingListener)
    }

    private fun createWeatherNotificationAndReturnSuccess(weatherNotificationData: WeatherNotificationData,
        ongoingListener: INotificationsUseCase.IOngoingMessageListener?)
    {
        // The listener is told of success only after the notification has been handed to the
        // notification utilities.
        createNotification(weatherNotificationData)
        ongoingListener?.onSuccess()
    }

    private fun createNotification(weatherNotificationData: WeatherNotificationData) {
        val intent = Intent(appContextProvider.appContext, LandingActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Tapping the notification launches the landing activity as a launcher start; the
        // immutable flag is required for PendingIntents when targeting Android 12 and above.
        val openAppIntent = PendingIntent.getActivity(
            appContextProvider.appContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        notificationUtils.showOngoingNotification(weatherNotificationData, openAppIntent)
    }

    private fun showErrorOngoingNotification(throwable: Throwable, listener: INotificationsUseCase.IOngoingMessageListener?) {
        LoggerFactory.get.error(TAG, "Error while trying to update ongoing notification - $throwable")
        listener?.onError(throwable)
    }

    private fun subscribeToPeriodicDeviceLocationWeatherUpdates() {
        // For the duration of the enqueue, the current thread's uncaught-exception handler is
        // swapped for one that logs, and it is cleared again afterwards.
        Thread.currentThread().uncaughtExceptionHandler = createSubscribeUncaughtExceptionHandler()

        val workManager = WorkManager.getInstance(appContextProvider.appContext)

        // KEEP leaves an existing schedule with this name untouched, so re-enabling or refreshing
        // does not restart the period.
        workManager.enqueueUniquePeriodicWork(
            "DeviceLocationUniqueWorkName", ExistingPeriodicWorkPolicy.KEEP, DeviceLocationWeatherNotificationWorker.PERIODIC_WORK_REQUEST
        )

        Thread.currentThread().uncaughtExceptionHandler = null
    }

    private fun unsubscribeToPeriodicDeviceLocationWeatherUpdates() {
        Thread.currentThread().uncaughtExceptionHandler = createUnsubscribeUncaughtExceptionHandler()

        val workManager = WorkManager.getInstance(appContextProvider.appContext)

        // Cancels by the same unique name used when enqueuing; the two strings must match for
        // disabling to stop the work.
        workManager.cancelUniqueWork("DeviceLocationUniqueWorkName")

        Thread.currentThread().uncaughtExceptionHandler = null
    }

    // Both handler factories only log the exception with a context message; the thread argument is
    // unused.
    private fun createSubscribeUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler {
        return Thread.UncaughtExceptionHandler{ thread, exception ->
            LoggerFactory.get.error(TAG, "Error while trying to enqueue unique periodic work - $exception")
        }
    }

    private fun createUnsubscribeUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler {
        return Thread.UncaughtExceptionHandler{ thread, exception ->
            LoggerFactory.get.error(TAG, "Error while trying to cancel unique work - $exception")
        }
    }

    // Callback through which drawNowGraph delivers the finished notification data.
    interface INotificationWeatherDataListener {
        fun onAvailable(weatherNotificationData: WeatherNotificationData)
    }
}
