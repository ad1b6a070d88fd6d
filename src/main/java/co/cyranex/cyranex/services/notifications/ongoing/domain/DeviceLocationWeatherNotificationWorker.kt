/*
 * Runs as a WorkManager worker that refreshes the ongoing weather notification and reports the
 * outcome as the worker's result. startWork connects the use case's listener callbacks to a
 * ListenableFuture through CallbackToFutureAdapter. onSuccess completes the future with
 * Result.success. onError, or an exception thrown by the call itself, completes it with
 * Result.failure. The companion holds the unique work name and one shared periodic request for
 * scheduling.
 */
package co.cyranex.cyranex.services.notifications.ongoing.domain

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.notifications.ongoing.di.IDeviceLocationWeatherNotificationWorkerInjectable
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import org.rewedigital.katana.Component
import org.rewedigital.katana.inject

class DeviceLocationWeatherNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams), IDeviceLocationWeatherNotificationWorkerInjectable {

    private val injector: Component = createInjector()

    private val notificationsUseCase: INotificationsUseCase by injector.inject()

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            try {
                notificationsUseCase.updateOngoingWeatherNotification(
                    listener = createSetOngoingWeatherAlertResultListener(completer)
                )
            } catch (e: Exception) {
                // Reports an exception thrown synchronously by the call as a failure result, the
                // same outcome the listener gives through onError.
                completer.set(Result.failure())
            }
        }
    }

    private fun createSetOngoingWeatherAlertResultListener(
        completer: CallbackToFutureAdapter.Completer<Result>
    ) = object : INotificationsUseCase.IOngoingMessageListener {
        override fun onSuccess() {
            completer.set(Result.success())
        }

        override fun onError(throwable: Throwable) {
            completer.set(Result.failure())
        }
    }

    companion object {
        const val UNIQUE_WORK_NAME = "DeviceLocationUniqueWorkName"
        /**
         * Repeats every 30 minutes with a 5-minute flex window, so each run falls within the last
         * 5 minutes of its period.
         */
        val PERIODIC_WORK_REQUEST = PeriodicWorkRequestBuilder<DeviceLocationWeatherNotificationWorker>(
            30,
            TimeUnit.MINUTES,
            5,
            TimeUnit.MINUTES
        ).build()
    }
}
