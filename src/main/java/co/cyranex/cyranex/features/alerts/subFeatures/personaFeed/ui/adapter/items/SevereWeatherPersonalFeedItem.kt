/*
 * Renders one severe weather alert in the personal feed as a card with a small non-interactive map
 * showing the alert's polygon. The map is requested when the view binding is created, and again in
 * bind when the item receives a different binding. Both onMapReady and bind call setupMap, which
 * does nothing until a map exists, so whichever of them runs second draws the polygon. Drawing is
 * posted to the map container, and unbind posts removal of the polygon and hides the container so
 * the next bind starts from an empty map.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.items

import android.content.Context
import android.view.View
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemPersonalFeedSevereWeatherAlertBinding
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.PersonalFeedGroupieAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter.SevereWeatherPersonalFeedUIModel
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.createPolygonMapAsset
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedLocation
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.convertToDayAndDateAndMonthAndTime
import co.cyranex.cyranex.utils.extensions.setStyle
import co.cyranex.cyranex.utils.groupie.GroupieBindableItem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.dateStringToISO8601Date
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.hypmap.extensions.setAllGesturesEnabled
import co.cyranex.hypmap.extensions.setDynamicAsset
import co.cyranex.hypmap.extensions.setViewPortBounds
import co.cyranex.hypmap.google.IGoogleMapAssetView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.xwray.groupie.viewbinding.GroupieViewHolder

class SevereWeatherPersonalFeedItem(private val item: SevereWeatherPersonalFeedUIModel) : GroupieBindableItem<ItemPersonalFeedSevereWeatherAlertBinding, PersonalFeedGroupieAdapter.IPersonalFeedItemListener>(),
    OnMapReadyCallback,
    IPersonalFeedItem {
    /**
     * The binding this item last used; bind compares it by identity to detect a view holder that
     * belonged to another item.
     */
    private lateinit var viewBinding: ItemPersonalFeedSevereWeatherAlertBinding
    /**
     * Needed by onMapReady and by polygon asset creation; it stays null until a binding is created
     * or bound.
     */
    private var context: Context? = null
    override val alertItemServerId: String? = item.alert.id

    // Map
    private var map: GoogleMap? = null
    /**
     * Handle to the polygon currently drawn, kept so clearView can remove it; each draw replaces
     * it.
     */
    private var polygonAssetView: IGoogleMapAssetView? = null
    /**
     * Becomes true when setupMap finds a map, and false again once the posted clear in clearView
     * runs.
     */
    private var didSetMap: Boolean = false

    // Public
    override fun getLayout(): Int = R.layout.item_personal_feed_severe_weather_alert

    /**
     * Runs once per new view holder. viewBinding and context must be assigned before initMap,
     * which reads both through the map callback.
     */
    override fun initializeViewBinding(view: View): ItemPersonalFeedSevereWeatherAlertBinding {
        this.viewBinding = ItemPersonalFeedSevereWeatherAlertBinding.bind(view)
        this.context = view.context
        initMap()
        return this.viewBinding
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Context is set in initializeViewBinding or bind; if it is still null, the map is never
        // styled or set up.
        this.context?.let {
            MapsInitializer.initialize(it)
            this.map = googleMap
            googleMap.setStyle(it)
            googleMap.setAllGesturesEnabled(false)
            setupMap()
        }
    }

    override fun bind(viewBinding: ItemPersonalFeedSevereWeatherAlertBinding, position: Int) {
        // A recycled view holder may have been created by another item, so this item asks its map for itself.
        if (!this::viewBinding.isInitialized || this.viewBinding !== viewBinding) {
            this.context = viewBinding.root.context
            // Dropping the old map makes the setupMap call at the end of bind a no-op until
            // onMapReady delivers this container's map.
            this.map = null
            viewBinding.personalFeedSevereWeatherAlertItemMapContainer.getMapAsync(this)
        }
        this.viewBinding = viewBinding

        // Unread alerts mark the card as selected.
        viewBinding.personalFeedSevereWeatherAlertItemCard.isSelected = item.isUnread

        val severeAlert = item.alert.data.severeAlert
        val location = item.alert.data.location

        // The icon is loaded and clipped only when the alert provides one.
        item.alert.icon?.let {
            WebMediaLoader.load(it, viewBinding.personalFeedSevereWeatherAlertItemTypeIcon, viewBinding.root.context, viewBinding.root)
            viewBinding.personalFeedSevereWeatherAlertItemTypeIcon.clipToOutline = true
        }

        viewBinding.personalFeedSevereWeatherAlertItemTitle.text = createTitle(severeAlert, location)
        viewBinding.personalFeedSevereWeatherAlertItemLocationIcon.isSelected = true
        viewBinding.personalFeedSevereWeatherAlertItemLocationIcon.setImageResource(item.location.locationType.imageResource)
        viewBinding.personalFeedSevereWeatherAlertItemLocationName.text = item.location.getNameBasedOnType(viewBinding.root.context)

        // Click listeners
        viewBinding.personalFeedSevereWeatherAlertItemClickOverlay.setOnClickListener { itemListener?.onSevereAlertClick(item) }
        viewBinding.personalFeedSevereWeatherAlertItemMenu.setOnClickListener { itemListener?.onMenuClick(item.alert, viewBinding.personalFeedSevereWeatherAlertItemMenu) }

        // Draws the polygon now if a map is already attached; otherwise onMapReady draws it later.
        setupMap()
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemPersonalFeedSevereWeatherAlertBinding>) {
        clearView()
        super.unbind(viewHolder)
    }

    // ---------------------------------------
    // region Private
    // ---------------------------------------
    private fun initMap() {
        // A MapView must receive onCreate before getMapAsync; passing null restores no saved
        // state.
        viewBinding.personalFeedSevereWeatherAlertItemMapContainer.onCreate(null)
        viewBinding.personalFeedSevereWeatherAlertItemMapContainer.getMapAsync(this)
        viewBinding.personalFeedSevereWeatherAlertItemMapContainer.clipToOutline = true
    }

    private fun createTitle(severeAlert: SevereWeatherAlert, location: PersonalFeedLocation?): String {
        // Example: with no eventType the title is ""; with eventType "Flood Warning" and no
        // location timezone it is just "Flood Warning".
        val eventType = severeAlert.eventType ?: return ""
        val timezone = location?.timezone ?: return eventType

        var result = eventType
        // Formatting runs inside SystemDate.timezoneTravelTo with the location's GMT offset
        // string. The result changes only if the effective time both parses and formats; otherwise
        // the bare event type is kept.
        SystemDate.timezoneTravelTo(timezone.gmtOffsetHoursString()) {
            val effectiveDateString = item.alert.data.severeAlert.effectiveTimeString?.let { effectiveTimeString ->
                effectiveTimeString.dateStringToISO8601Date()?.convertToDayAndDateAndMonthAndTime()
            }

            if (effectiveDateString != null) {
                result = "$eventType will be effective at $effectiveDateString"
            }
        }

        return result
    }

    // ---------------------------------------
    // region Map
    // ---------------------------------------
    private fun setupMap() {
        val map = map ?: return
        didSetMap = true

        // Resumes the MapView so it renders. This runs on every setup, including repeated binds.
        viewBinding.personalFeedSevereWeatherAlertItemMapContainer.onResume()

        setPolygon(map)
    }

    private fun setPolygon(googleMap: GoogleMap) {
        // An item with no adapter position (below zero) skips drawing.
        if (getPosition(this) < 0) {
            return
        }
        // Drawing is deferred to the container's message queue. If the alert yields no polygon
        // asset, nothing is drawn and the container's visibility is left unchanged.
        viewBinding.personalFeedSevereWeatherAlertItemMapContainer.post {
            val asset = item.alert.data.severeAlert.createPolygonMapAsset(context) ?: return@post

            polygonAssetView = googleMap.setDynamicAsset(asset)
            // Moves the camera so the viewport fits the polygon's bounds.
            googleMap.setViewPortBounds(asset, false)
            viewBinding.personalFeedSevereWeatherAlertItemMapContainer.show()
        }
    }

    private fun clearView() {
        // Without a map nothing was drawn, so there is nothing to clear.
        if (map == null) return

        // Clearing is posted like drawing, so it runs after any draw already queued on the same
        // container.
        viewBinding.personalFeedSevereWeatherAlertItemMapContainer.post {
            polygonAssetView?.removeFromMap()
            polygonAssetView = null
            viewBinding.personalFeedSevereWeatherAlertItemMapContainer.invisible()
            didSetMap = false
        }
    }
// endregion
}
