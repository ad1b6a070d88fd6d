/*
 * Schedules and runs background widget refreshes through WorkManager. enqueueWork packs the widget
 * type, ids, action, trigger and optional old ids into the request's input Data under the private
 * keys at the bottom of this file. It enqueues the request as expedited unique work, replacing any
 * pending request. doWork reads those values back, filling in defaults, and starts a
 * WidgetUpdateEngine flow. It then suspends until the engine's onIdle callback completes a
 * deferred or a two-minute timeout passes. getForegroundInfo supplies the notification used when
 * the work runs expedited.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import co.cyranex.cyranex.features.widgets.cyranexWidget.di.ICyranexWidgetInjectable
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.widgetUpdate.domain.WidgetUpdateNotificationData
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import org.rewedigital.katana.Component

internal class WidgetUpdateWorker(
    appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), ICyranexWidgetInjectable {

    /**
     * Declared before notificationUtils so the injector exists when that delegate resolves from
     * it.
     */
    private val injector: Component = createInjector()
    private val notificationUtils by injector.inject<INotificationUtils>()

    companion object {
        fun enqueueWork(
            context: Context,
            widgetType: WidgetType,
            widgetIds: IntArray,
            widgetAction: WidgetAction = WidgetAction.Update,
            updateTrigger: WidgetUpdateTrigger = WidgetUpdateTrigger.Auto,
            oldWidgetIds: IntArray? = null
        ) {
            // Enums are stored by name, and doWork parses them back from these strings.
            val inputDataBuilder = Data.Builder()
                .putString(KEY_WIDGET_TYPE, widgetType.name)
                .putIntArray(KEY_WIDGET_IDS, widgetIds)
                .putString(KEY_WIDGET_ACTION, widgetAction.name)
                .putString(KEY_UPDATE_TRIGGER, updateTrigger.name)

            // The key is only written when old ids are given, so doWork's getIntArray returns null
            // when they are absent.
            oldWidgetIds?.let { inputDataBuilder.putIntArray(KEY_OLD_WIDGET_IDS, it) }

            val inputData = inputDataBuilder.build()

            // If the app's expedited quota is exhausted, the request runs as ordinary work rather
            // than being dropped.
            val workRequest =
                OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(inputData)
                    .build()

            // REPLACE cancels any pending or running request with the same name, so rapid calls
            // collapse and only the latest ids are processed.
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest
            )
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val hasNotificationPermission = hasNotificationPermission()

        val notification = if (hasNotificationPermission) {
            val data = WidgetUpdateNotificationData(applicationContext)
            notificationUtils.createWidgetUpdateNotification(data)
        } else {
            notificationUtils.createWidgetUpdateNotification(
                WidgetUpdateNotificationData(applicationContext)
            )
        }
        // The fixed id means each run posts to the same notification slot rather than adding new
        // ones.
        return ForegroundInfo(272675933, notification)
    }

    override suspend fun doWork(): Result = try {

        val inputData = this.inputData
        // valueOf throws on an unknown name, which lands in the catch below and yields failure;
        // action and trigger instead fall back to defaults through firstOrNull.
        val widgetType = inputData.getString(KEY_WIDGET_TYPE)?.let {
            WidgetType.valueOf(it)
        }
        val widgetIds = inputData.getIntArray(KEY_WIDGET_IDS) ?: intArrayOf()
        val widgetAction = inputData.getString(KEY_WIDGET_ACTION)?.let { action ->
            WidgetAction.values().firstOrNull { it.name == action }
        } ?: WidgetAction.Update
        val updateTrigger = inputData.getString(KEY_UPDATE_TRIGGER)?.let { trigger ->
            WidgetUpdateTrigger.values().firstOrNull { it.name == trigger }
        } ?: WidgetUpdateTrigger.Auto
        // Old widget IDs, if any were passed with the work request
        val oldWidgetIds = inputData.getIntArray(KEY_OLD_WIDGET_IDS)

        // Without a type there is nothing to update; success is returned so WorkManager does not
        // retry.
        if (widgetType == null) {
            return Result.success()
        }

        // Validate widget IDs for Update action - if empty, no widgets exist, skip work
        if (widgetAction == WidgetAction.Update && widgetIds.isEmpty()) {
            return Result.success()
        }

        // Wait for completion using a deferred - the completion callback is triggered
        // by WidgetUpdateEngine
        val deferred = CompletableDeferred<Unit>()

        // The engine signals completion through onIdle; a second complete call on an already
        // completed deferred has no effect.
        val engine = WidgetUpdateEngine(
            base = applicationContext,
            isForegroundContext = false,
            onIdle = {
                deferred.complete(Unit)
            })

        engine.startUpdateFlow(
            widgetAction = widgetAction,
            widgetType = widgetType,
            widgetIds = widgetIds,
            oldWidgetIds = oldWidgetIds,
            updateTrigger = updateTrigger,
            batchId = WORKER_BATCH_ID
        )

        // Wait for completion with timeout to prevent indefinite hanging
        withTimeoutOrNull(UPDATE_TIMEOUT_MILLISECONDS) {
            // On timeout withTimeoutOrNull returns null and the worker still reports success; the
            // engine is not cancelled here.
            deferred.await()
        }

        Result.success()
    } catch (ex: Exception) {
        // Result.failure is final, so WorkManager does not retry this request.
        LoggerFactory.get.error(TAG, "Failed to update widgets: $ex")
        Result.failure()
    }

    private fun hasNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that it counts as
        // granted.
        if (Build.VERSION.SDK_INT >= 33) {
            return applicationContext.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        return true
    }
}

private const val UNIQUE_WORK_NAME = "WidgetUpdateWork"
private const val KEY_WIDGET_TYPE = "widget_type"
private const val KEY_WIDGET_IDS = "widget_ids"
private const val KEY_WIDGET_ACTION = "widget_action"
private const val KEY_UPDATE_TRIGGER = "update_trigger"
private const val KEY_OLD_WIDGET_IDS = "old_widget_ids"

private const val TAG = "WidgetUpdateWorker"

/**
 * 2 × 60 × 1000 = 120,000 ms.
 */
private const val UPDATE_TIMEOUT_MILLISECONDS = 2 * 60 * 1000L // 2 minutes

// Batch id used for update flows started by the worker
private const val WORKER_BATCH_ID = 0
