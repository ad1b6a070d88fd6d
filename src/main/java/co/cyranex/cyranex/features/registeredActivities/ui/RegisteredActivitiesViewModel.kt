/*
 * Exposes the use case's per-activity location data, tracks which content the
 * registered-activities screen shows, and renders a share-card bitmap for one activity at one
 * location. Sharing first observes the activity metadata once. It then reads the current snapshot
 * of the per-activity data on the Default dispatcher and builds card data and a bitmap from both.
 * The result, or an error, is posted to a fresh LiveData that is returned to the caller at once.
 */
package co.cyranex.cyranex.features.registeredActivities.ui

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.activities.domain.LocationsActivitiesDataPerActivity
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.shareViews.common.ShareNoDataException
import co.cyranex.cyranex.views.shareViews.shareActivityCardView.ShareActivityCardView
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.statefulLiveDataUtils.getSuccessData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putValue
import kotlinx.coroutines.Dispatchers

/**
 * Tag for the error log written when building a share card fails.
 */
private const val TAG = "RegisteredActivitiesViewModel"

class RegisteredActivitiesViewModel(
    private val activitiesUseCase: IActivitiesUseCase,
    private val appContextProvider: IAppContextProvider,
) : ViewModel() {

    /**
     * Starts at Main and changes only through setContentType.
     */
    val contentType: MutableLiveData<RegisteredActivitiesContentType> =
        mutableLiveDataOf(RegisteredActivitiesContentType.Main)

    val registeredActivitiesLocationsActivitiesData: LiveData<List<LocationsActivitiesDataPerActivity>> =
        activitiesUseCase.registeredActivitiesLocationsActivitiesData

    /**
     * Each call creates a new LiveData that runs the lookup when observed and emits once; the
     * emitted value may be null.
     */
    fun getActivityAndStateMetadata(activityId: String): LiveData<ActivityAndStateMetadata?> =
        liveData { emit(activitiesUseCase.getActivityAndStateMetaData(activityId)) }

    fun setContentType(registeredActivitiesContentType: RegisteredActivitiesContentType) {
        contentType.putValue(registeredActivitiesContentType)
    }

    fun createShareCardViewImage(
        activityId: String,
        location: Location,
        lifecycleOwner: LifecycleOwner,
    ): LiveData<StatefulData<Bitmap>> {
        // Returned before any work finishes; it later receives exactly one error or one bitmap.
        val statefulLiveData = MutableLiveData<StatefulData<Bitmap>>()
        // Only the first emission is used; it is the metadata, which may be null.
        getActivityAndStateMetadata(activityId).observeOnce(lifecycleOwner) {
            // Any exception thrown while building the card is logged and turned into an error
            // state, so the observer is not left without a result.
            val handler = ConcurrentEventHandler(exceptionHandler = { _, t ->
                LoggerFactory.get.error(
                    TAG,
                    "An exception has occurred while creating ShareActivityCardView - $t"
                )
                statefulLiveData.putError(t)
            })
            viewModelScope.launchAndForget(Dispatchers.Default + handler) {
                val metadata = tryGetLocationActivitiesData(activityId, location)
                // The card's start date is the time of the first point recorded for this activity.
                val dateTime = metadata
                    ?.activitiesData
                    ?.getActivityPointsForId(activityId)
                    ?.firstOrNull()
                    ?.time
                val isDataValid = metadata != null && dateTime != null
                // The cached location data, a first point and the metadata must all exist. For
                // example, an activity with no points gives a null dateTime and yields
                // ShareNoDataException.
                if (isDataValid.not() || it == null) {
                    statefulLiveData.putError(ShareNoDataException())
                    return@launchAndForget
                }

                // The check above guarantees that the non-null assertions hold here.
                val activitySharedCard = ShareActivityCardView.createShareActivityCardViewData(
                    locationActivitiesData = metadata!!,
                    activityAndStateMetadata = it,
                    startDate = dateTime!!,
                    activityId = activityId,
                )

                val bitmap = ShareActivityCardView.createBitmapWithData(
                    context = appContextProvider.appContext,
                    location = location,
                    activityAndStateMetadata = it,
                    data = activitySharedCard,
                )

                statefulLiveData.putData(bitmap)
            }
        }
        return statefulLiveData
    }

    private fun tryGetLocationActivitiesData(
        activityId: String,
        location: Location,
    ): LocationActivitiesData? {
        // This reads the current value without observing it, so it is null when the LiveData holds
        // no value yet or the activity is not listed, and the share then fails with
        // ShareNoDataException.
        val activityData =
            registeredActivitiesLocationsActivitiesData.value?.firstOrNull { it.activityId == activityId }
        return activityData?.locationsActivitiesData?.get(location)?.getSuccessData()
    }
}
