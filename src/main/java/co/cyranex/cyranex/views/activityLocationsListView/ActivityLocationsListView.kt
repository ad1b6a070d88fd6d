/*
 * A horizontal RecyclerView that accepts only ActivityLocationsListAdapter and keeps a typed
 * reference to it. Callers push location data, turn on share highlighting and clear observers
 * through the view rather than the adapter. Until such an adapter is set, those three calls do
 * nothing.
 */
package co.cyranex.cyranex.views.activityLocationsListView

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

class ActivityLocationsListView : RecyclerView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // RecyclerView's prefetch uses this when the list is nested in another scrolling list,
        // laying out two items ahead of time.
        layoutManager.initialPrefetchItemCount = 2
        setLayoutManager(layoutManager)
        setHasFixedSize(true)
    }

    private var activityLocationsListAdapter: ActivityLocationsListAdapter? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        // Null is allowed, so detaching clears the typed reference. Any other adapter type throws
        // before super.setAdapter runs, which leaves the current adapter in place.
        if (adapter is ActivityLocationsListAdapter || adapter == null) {
            activityLocationsListAdapter = adapter as? ActivityLocationsListAdapter
        } else {
            throw IllegalArgumentException(
                "Expected an adapter of type [" + ActivityLocationsListAdapter::class.java.toString() + "],"
                        + " received [" + adapter.javaClass.toString() + "]"
            )
        }
        super.setAdapter(adapter)
    }

    fun setLocations(locationsActivitiesData: Map<Location, LiveData<StatefulData<LocationActivitiesData>>>) {
        activityLocationsListAdapter?.setLocations(locationsActivitiesData)
    }

    fun setHighlightShare() {
        activityLocationsListAdapter?.shouldHighlightShare = true
    }

    fun removeAllLocationsObservers() {
        activityLocationsListAdapter?.removeAllLocationsObservers()
    }
}
