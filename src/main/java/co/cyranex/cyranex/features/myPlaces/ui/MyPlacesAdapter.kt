/*
 * Shows the user's saved places in a RecyclerView, each bound to live weather data, and mixes
 * native ads into the list when not in edit mode. updateMyPlaces is the entry point: it rewires
 * LiveData observers, which fill a per-location cache, then submits the location list and asks the
 * listener for ads. Ad callbacks submit a new list with ads inserted, but only if the location
 * list they were requested for is still the latest one. Edit mode removes and destroys ads and
 * enables drag reordering through onPlaceMoved, which refuses to move ads or predefined places.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.GeneralViewHolder
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesAdViewHolder
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesBottomAdViewHolder
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesInterleavedAdViewHolder
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesLocationViewHolder
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesViewHolder
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesViewHolder.ViewHolderType
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.PredefinedViewHolder
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationDescriptorWeatherData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Collections

class MyPlacesAdapter(
    private val listener: IListener,
    private val containerLifecycleOwner: LifecycleOwner,
    private val locationAppShortcutBuilder: ILocationAppShortcutBuilder,
    private val appShortcutsSetter: IAppShortcutsSetter,
    private var isEditMode: Boolean
) : RecyclerView.Adapter<MyPlacesViewHolder>() {

    /**
     * Wrapped in StatefulData.Error by onBindViewHolder when a location has no cached weather data
     * yet, so the holder gets an error state instead of null.
     */
    private class NoDataException(locationDescriptor: LocationDescriptor) : Throwable("No statefulData found for location - ${locationDescriptor.getLocationTypeAndCoordinate()}")

    /**
     * Callbacks to the hosting screen: ad loading is delegated here, and the rest forward user
     * actions from the view holders this adapter creates.
     */
    interface IListener {
        fun loadAds(adCount: Int, listener: INativeAdService.IAdServiceListener)
        fun onPredefinedLocationSetClicked(locationDescriptor: LocationDescriptor)
        fun onEditLocation(location: Location)
        fun onLocationClicked(location: Location)
        fun onRemoveLocation(location: Location)
        fun onLocationDragStarted(viewHolder: MyPlacesViewHolder)
    }

    /**
     * Cache of the latest successful weather data per location; onBindViewHolder reads it, and
     * entries are dropped when their location leaves the list.
     */
    private val myPlacesStatefulData = mutableMapOf<LocationDescriptor, StatefulData<LocationWeatherData>>()
    /**
     * Holds the displayed list of locations and ads; every position used by this adapter is an
     * index into its currentList.
     */
    internal val asyncListDiffer = AsyncListDiffer(this, MyPlacesItemDiffUtilItemCallback())
    /**
     * The location list of the most recent ad request; ad callbacks compare against it by
     * reference to detect that a newer list replaced theirs.
     */
    private var latestAdLocations: List<MyPlacesLocationItem>? = null

    /**
     * The returned ordinal is turned back into a ViewHolderType by onCreateViewHolder through
     * fromInt. Any item that is not an ad is cast to MyPlacesLocationItem, and predefined
     * locations get their own holder type.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = asyncListDiffer.currentList[position]
        return when (currentItem) {
            is MyPlacesAdItem -> {
                when (currentItem.myPlacesAdType) {
                    MyPlacesAdType.Interleaved -> MyPlacesViewHolder.ViewHolderType.InterleavedAd.ordinal
                    MyPlacesAdType.Bottom -> MyPlacesViewHolder.ViewHolderType.BottomAd.ordinal
                }
            }

            else -> {
                if ((currentItem as MyPlacesLocationItem).locationDescriptor.locationType.isPreDefined) {
                    MyPlacesViewHolder.ViewHolderType.PREDEFINED.ordinal
                } else {
                    MyPlacesViewHolder.ViewHolderType.GENERAL.ordinal
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlacesViewHolder {
        val viewHolderType = MyPlacesViewHolder.ViewHolderType.fromInt(viewType)

        return when (viewHolderType) {
            ViewHolderType.PREDEFINED -> {
                val predefinedPlaceView = LayoutInflater.from(parent.context).inflate(R.layout.item_predefined_place, parent, false)
                PredefinedViewHolder(predefinedPlaceView, listener, locationAppShortcutBuilder, appShortcutsSetter)
            }
            ViewHolderType.GENERAL -> {
                val generalPlaceView = LayoutInflater.from(parent.context).inflate(R.layout.item_general_place, parent, false)
                GeneralViewHolder(generalPlaceView, listener, locationAppShortcutBuilder, appShortcutsSetter)
            }
            ViewHolderType.InterleavedAd -> {
                val interleavedAdView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_places_interleaved_ad, parent, false)
                MyPlacesInterleavedAdViewHolder(interleavedAdView)
            }

            ViewHolderType.BottomAd -> {
                val bottomAdView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_places_bottom_ad, parent, false)
                MyPlacesBottomAdViewHolder(bottomAdView)
            }
        }
    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    /**
     * Ad holders take the raw item; location holders also get the cached weather data and the
     * current edit-mode flag.
     */
    override fun onBindViewHolder(holder: MyPlacesViewHolder, position: Int) {
        val myPlacesItem = asyncListDiffer.currentList[position]

        if (holder is MyPlacesAdViewHolder) {
            holder.bind(myPlacesItem)
            return
        }

        if (holder is MyPlacesLocationViewHolder && myPlacesItem is MyPlacesLocationItem) {
            val locationDescriptor = myPlacesItem.locationDescriptor
            // Until a first successful value arrives for this location, the holder is bound with
            // an error state.
            val statefulData = this.myPlacesStatefulData[locationDescriptor]?: StatefulData.Error(NoDataException(locationDescriptor))
            holder.bind(locationDescriptor, statefulData, isEditMode)
        }
    }

    /**
     * Device locations are skipped, so the submitted list holds only the other saved locations, in
     * the given order.
     */
    fun updateMyPlaces(savedLocationDescriptorsWeatherData: List<LocationDescriptorWeatherData>) {
        val updatedDeviceLocations = mutableListOf<MyPlacesLocationItem>()
        // Starts as every currently shown location; entries still present in the new data are
        // taken out below, so whatever remains afterwards belongs to removed locations.
        val deleteOldSubscriptions = asyncListDiffer.currentList.filterIsInstance<MyPlacesLocationItem>().toMutableList()

        savedLocationDescriptorsWeatherData.forEach { locationDescriptorWeatherData ->
            if (!locationDescriptorWeatherData.locationDescriptor.locationType.isDeviceLocation) {
                updatedDeviceLocations.add(locationDescriptorWeatherData.toMyPlacesLocationItem())

                val oldLocationDescriptor = deleteOldSubscriptions
                    .indexOfFirst { it.locationDescriptor == locationDescriptorWeatherData.locationDescriptor }

                // If the location was already shown, its old observers are removed before
                // observing again, so one LiveData never ends up with two observers from this
                // adapter.
                if (oldLocationDescriptor in 0 until deleteOldSubscriptions.size) {
                    deleteOldSubscriptions[oldLocationDescriptor].let {
                        it.statefulLiveData.removeObservers(containerLifecycleOwner)
                    }
                    deleteOldSubscriptions.removeAt(oldLocationDescriptor)
                }

                locationDescriptorWeatherData.statefulLiveData.observe(containerLifecycleOwner) {
                    onNewLocationWeatherDataReceived(locationDescriptorWeatherData.locationDescriptor, it)
                }
            }
        }

        // Locations no longer saved lose their observers and cached data, so they cannot trigger
        // notifyItemChanged later.
        deleteOldSubscriptions.forEach {
            it.statefulLiveData.removeObservers(containerLifecycleOwner)
            this.myPlacesStatefulData.remove(it.locationDescriptor)
        }

        //Remove ads first to release them from memory
        removeExistingAds()

        // The new list has no ad items, so it also replaces any ads that were just destroyed; ads
        // are then requested for this exact list.
        asyncListDiffer.submitList(updatedDeviceLocations.toList())
        loadAdsAccordingToLocations(updatedDeviceLocations)
    }

    /**
     * Destroys every NativeAd in the current list. The list itself is only resubmitted without ads
     * when shouldUpdateList is true; otherwise the caller must submit a replacement.
     */
    fun removeExistingAds(shouldUpdateList: Boolean = false) {
        val locationsWithoutAds = mutableListOf<IMyPlacesItem>()
        asyncListDiffer.currentList.toMutableList().forEach { item ->
            when (item) {
                is MyPlacesAdItem -> item.nativeAd.destroy()
                else -> locationsWithoutAds.add(item)
            }
        }
        if (shouldUpdateList) {
            asyncListDiffer.submitList(locationsWithoutAds)
        }
    }

    /**
     * No ads are requested in edit mode; otherwise the remote config value, or its default, picks
     * bottom, interleaved or no ads.
     */
    private fun loadAdsAccordingToLocations(myPlacesLocations: List<MyPlacesLocationItem>) {
        if (isEditMode) {
            return
        }

        when (MyPlacesAdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.myPlacesAdsDisplayVersion)) {
            MyPlacesAdsDisplayVersion.Bottom -> {
                loadBottomAd(myPlacesLocations)
            }
            MyPlacesAdsDisplayVersion.Interleave -> loadInterleavedAds(myPlacesLocations)
            MyPlacesAdsDisplayVersion.NoAds -> {}
        }
    }

    private fun loadInterleavedAds(myPlacesLocations: List<MyPlacesLocationItem>) {
        if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            return
        }
        // Integer division: 7 locations with 3 locations per ad requests 2 ads, and 2 locations
        // request 0.
        val numberOfAdsToLoad = myPlacesLocations.size / RemoteConfigManager.config.myPlacesLocationsPerAd
        // Set before the request so the callback below can tell whether a later call replaced this
        // list.
        latestAdLocations = myPlacesLocations

        listener.loadAds(numberOfAdsToLoad, object : INativeAdService.IAdServiceListener {
            override fun onComplete(ads: List<NativeAd>, errors: List<Throwable>) {
                val adsList = ads.toMutableList()
                val locationsWithAds = myPlacesLocations.toMutableList() as MutableList<IMyPlacesItem>

                // Ads go after every group of that many locations; each insert shifts later items,
                // hence the step of one more. With 7 locations and 3 per ad, ads land at indexes 3
                // and 7, giving L L L A L L L A L.
                var indexToInsertAd = RemoteConfigManager.config.myPlacesLocationsPerAd

                // An ad is inserted only while the index lies inside the list, so no ad is placed
                // after the last location; with 6 locations and 3 per ad only index 3 gets one.
                while (!adsList.isEmpty() && indexToInsertAd in 0 until locationsWithAds.size) {
                    locationsWithAds.add(indexToInsertAd, MyPlacesAdItem(adsList.removeAt(0), MyPlacesAdType.Interleaved))
                    indexToInsertAd += RemoteConfigManager.config.myPlacesLocationsPerAd + 1
                }

                if (ads.isNotEmpty()) {
                    // Ads for an outdated location list, or arriving in edit mode, are released unused.
                    if (isEditMode || latestAdLocations !== myPlacesLocations) {
                        ads.forEach { it.destroy() }
                        return
                    }
                    asyncListDiffer.submitList(locationsWithAds)
                }
            }

        })
    }

    private fun loadBottomAd(myPlacesLocations: List<MyPlacesLocationItem>) {
        if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            return
        }
        // Set before the request so a stale callback can be recognised by reference.
        latestAdLocations = myPlacesLocations
        listener.loadAds(1, object : INativeAdService.IAdServiceListener {
            override fun onComplete(ads: List<NativeAd>, errors: List<Throwable>) {
                when {
                    ads.isEmpty() -> return
                    // An ad for an outdated location list, or arriving in edit mode, is released unused.
                    isEditMode || latestAdLocations !== myPlacesLocations -> ads.forEach { it.destroy() }
                    else -> {
                        // Exactly one ad is appended after all locations, and only the first
                        // returned ad is used.
                        val myPlacesItems = myPlacesLocations.toMutableList() as MutableList<IMyPlacesItem>
                        myPlacesItems.add(MyPlacesAdItem(ads[0], MyPlacesAdType.Bottom))
                        asyncListDiffer.submitList(myPlacesItems)
                    }
                }
            }
        })
    }


    /**
     * Entering edit mode removes ads and resubmits the list without them; leaving it requests ads
     * for the current locations.
     */
    fun setReorderingState(isEditMode: Boolean) {
        this.isEditMode = isEditMode

        if (isEditMode) {
            removeExistingAds(true)
        } else {
            loadAdsAccordingToLocations(asyncListDiffer.currentList.filterIsInstance<MyPlacesLocationItem>())
        }
        // Rebinds every holder, since each one receives isEditMode only when it is bound.
        notifyDataSetChanged()
    }

    /**
     * Returns false, changing nothing, when either holder has no adapter position or when either
     * item is an ad or a predefined place.
     */
    fun onPlaceMoved(fromViewHolder: RecyclerView.ViewHolder, toViewHolder: RecyclerView.ViewHolder): Boolean {
        val fromAdapterPosition = fromViewHolder.adapterPosition
        val toAdapterPosition = toViewHolder.adapterPosition

        if (fromAdapterPosition == RecyclerView.NO_POSITION || toAdapterPosition == RecyclerView.NO_POSITION) {
            return false
        }
        val canNotMoveOrDropOver = canNotMoveOrDropOver(fromAdapterPosition, toAdapterPosition)
        if (canNotMoveOrDropOver) {
            return false
        }

        val itemsCopy = asyncListDiffer.currentList.toMutableList()

        // Moves the item by swapping neighbours one step at a time. From 1 to 4 the swaps are
        // (1,2), (2,3), (3,4), so the item ends at 4 and the items that were at 2 to 4 shift up by
        // one.
        if (fromAdapterPosition < toAdapterPosition) {
            for (i in fromAdapterPosition until toAdapterPosition) {
                val nextPosition = i + 1
                Collections.swap(itemsCopy, i, nextPosition)
            }
        } else {
            // Moving up, e.g. from 4 to 1, swaps (4,3), (3,2), (2,1); the loop stops at to + 1
            // because that last swap already reaches index to.
            val stopPosition = toAdapterPosition + 1
            for (i in fromAdapterPosition downTo stopPosition step 1) {
                val nextPosition = i - 1
                Collections.swap(itemsCopy, i, nextPosition)
            }
        }
        // The copy is submitted so AsyncListDiffer computes the change from the previous list.
        asyncListDiffer.submitList(itemsCopy)
        return true
    }

    /**
     * Locations in their displayed order, skipping ads and location items without a Location.
     */
    fun getCurrentLocations() = asyncListDiffer.currentList
        .filterIsInstance<MyPlacesLocationItem>()
        .map { it.locationDescriptor.location }
        .mapNotNull { it }

    /**
     * Receives every LiveData emission for a location. Null values, repeats of the stored success
     * data, and non-success states are ignored, so once a location has data an error or loading
     * state does not replace it.
     */
    private fun onNewLocationWeatherDataReceived(locationDescriptor: LocationDescriptor, newData: StatefulData<LocationWeatherData>?) {
        newData ?: return

        val currentData = myPlacesStatefulData[locationDescriptor]
        val statesAreEqual = (currentData is StatefulData.Success && newData is StatefulData.Success && currentData.data == newData.data)
        if (statesAreEqual) {
            return
        }

        // Only successful data replaces what is stored
        val isNewDataError = newData !is StatefulData.Success

        if (isNewDataError) {
            return
        }

        myPlacesStatefulData[locationDescriptor] = newData

        val currentDeviceLocations = asyncListDiffer.currentList

        // The location may already have been removed from the list, in which case nothing is
        // redrawn.
        val position = currentDeviceLocations.indexOfFirst { it is MyPlacesLocationItem && it.locationDescriptor == locationDescriptor }
        if (position > -1) {
            notifyItemChanged(position)
        }
    }

    /**
     * A move is refused when either the dragged item or the item it would replace cannot be moved.
     */
    private fun canNotMoveOrDropOver(fromAdapterPosition: Int, toAdapterPosition: Int): Boolean {
        return canNotMoveOrDropOver(asyncListDiffer.currentList[fromAdapterPosition]) ||
            canNotMoveOrDropOver(asyncListDiffer.currentList[toAdapterPosition])
    }

    /**
     * Ads and predefined places keep fixed positions; only general locations can be dragged.
     */
    private fun canNotMoveOrDropOver(myPlacesItem: IMyPlacesItem): Boolean {
        return myPlacesItem is MyPlacesAdItem ||
            (myPlacesItem is MyPlacesLocationItem && myPlacesItem.locationDescriptor.locationType.isPreDefined)
    }
}
