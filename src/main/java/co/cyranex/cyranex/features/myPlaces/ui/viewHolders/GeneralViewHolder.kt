/*
 * Binds one saved-place row in the my-places list. Every bind first resets the row to a hidden
 * placeholder state. It then returns if the descriptor has no location; otherwise it wires the
 * click, edit and delete callbacks to the adapter listener and shows the title and icon. Weather
 * values are filled in only for Success data, and edit-mode visibility is applied last. The reset
 * matters because holders are recycled and would otherwise show the previous place's values.
 */
package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesAdapter
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.views.extensions.showOrHideShimmerByCondition
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.statefulLiveData.core.StatefulData

import com.facebook.shimmer.ShimmerFrameLayout

class GeneralViewHolder(
    view: View,
    listener: MyPlacesAdapter.IListener,
    locationAppShortcutBuilder: ILocationAppShortcutBuilder,
    appShortcutsSetter: IAppShortcutsSetter)
    : MyPlacesLocationViewHolder(view, listener, locationAppShortcutBuilder, appShortcutsSetter)
{
    /**
     * Created once per holder and reattached to the drag handle on every bind; it passes this
     * holder to the listener, so the adapter knows which row started dragging.
     */
    private val reorderDragListener = createReorderDragListener()

    override fun bind(
        locationDescriptor: LocationDescriptor,
        statefulLocationWeatherData: StatefulData<LocationWeatherData>,
        isEditMode: Boolean){
        resetView()

        // With no location the row stays hidden by resetView and nothing after this point runs.
        val location = locationDescriptor.location ?: return

        // isEditMode is captured when the row is bound, so switching edit mode only changes click
        // behaviour once the row is bound again.
        itemView.setOnClickListener {
            if (!isEditMode)
                listener.onLocationClicked(location)
        }

        itemView.findViewById<ImageView>(R.id.placeItem_editIndicator).setOnClickListener {
            listener.onEditLocation(location)
        }

        itemView.findViewById<ImageView>(R.id.placeItem_deleteIndicator).setOnClickListener {
            listener.onRemoveLocation(location)
        }

        showView()
        setTitle(location.name)
        setPlaceIcon(location.locationType.imageResource)

        handleStatefulLocationWeatherData(statefulLocationWeatherData)

        setViewEditState(statefulLocationWeatherData, isEditMode)
    }

    private fun createReorderDragListener(): View.OnTouchListener {
        return View.OnTouchListener { _, event ->
            when(event.actionMasked){
                // Only the initial touch of a gesture is reported; returning false leaves the
                // event unconsumed.
                MotionEvent.ACTION_DOWN -> listener.onLocationDragStarted(this@GeneralViewHolder)
            }
            false
        }
    }

    private fun handleStatefulLocationWeatherData(statefulLocationWeatherData: StatefulData<LocationWeatherData>) {
        // Any state other than Success fills in no values, so the placeholders set by resetView
        // stay on screen.
        when (statefulLocationWeatherData) {
            is StatefulData.Success<LocationWeatherData> -> {
                setTemperature(statefulLocationWeatherData.data.weatherData.realtime.temperature)
                setTime(statefulLocationWeatherData.data)
                setWeatherDetails(locationWeatherData = statefulLocationWeatherData.data)
            }
            else -> showWeatherData()
        }
    }

    private fun setViewEditState(
        statefulLocationWeatherData: StatefulData<LocationWeatherData>,
        isEditMode: Boolean) {

        itemView.findViewById<ImageView>(R.id.placeItem_reorderDragIndicator).setOnTouchListener(reorderDragListener)

        // Edit mode makes the icon and temperature invisible, shows the reorder, edit and delete
        // controls and hides the weather details; normal mode reverses this, with the reorder
        // handle hidden and edit and delete made invisible.
        if (isEditMode) {
            itemView.findViewById<View>(R.id.placeItem_icon).invisible()
            itemView.findViewById<View>(R.id.placeItem_temperatureContainer).invisible()

            itemView.findViewById<View>(R.id.placeItem_reorderDragIndicator).show()
            itemView.findViewById<View>(R.id.placeItem_editIndicator).show()
            itemView.findViewById<View>(R.id.placeItem_deleteIndicator).show()

            hideWeatherData()
        }
        else {
            itemView.findViewById<View>(R.id.placeItem_icon).show()
            itemView.findViewById<View>(R.id.placeItem_temperatureContainer).show()

            itemView.findViewById<View>(R.id.placeItem_reorderDragIndicator).hide()
            itemView.findViewById<View>(R.id.placeItem_editIndicator).invisible()
            itemView.findViewById<View>(R.id.placeItem_deleteIndicator).invisible()

            // Shimmer stays on both containers until the data is Success: a row bound with any
            // other state keeps shimmering, and a later Success bind stops it. Edit mode does not
            // touch the shimmer, so it stays as resetView left it.
            val temperatureSuccess = statefulLocationWeatherData is StatefulData.Success
            itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_ShimmerContainer).showOrHideShimmerByCondition(!temperatureSuccess)
            itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_temperatureContainer).showOrHideShimmerByCondition(!temperatureSuccess)

            showWeatherData()
        }
    }

    private fun resetView() {
        // The whole row stays hidden until bind reaches showView, which happens only when a
        // location is present.
        itemView.hide()

        itemView.findViewById<View>(R.id.placeItem_title).hide()
        itemView.findViewById<View>(R.id.placeItem_icon).hide()

        itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_ShimmerContainer).showOrHideShimmerByCondition(true)
        itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_temperatureContainer).showOrHideShimmerByCondition(true)

        itemView.findViewById<View>(R.id.placeItem_time).hide()

        itemView.findViewById<View>(R.id.placeItem_reorderDragIndicator).hide()
        itemView.findViewById<View>(R.id.placeItem_editIndicator).invisible()
        itemView.findViewById<View>(R.id.placeItem_deleteIndicator).invisible()

        // Texts and weather icons go back to placeholders, so a recycled row never shows the last
        // place's values while new data is missing.
        itemView.findViewById<TextView>(R.id.placeItem_title).text = ""
        itemView.findViewById<TextView>(R.id.placeItem_time).text = itemView.getString(R.string.all_textplaceholder)
        itemView.findViewById<TextView>(R.id.placeItem_temperature).text = itemView.getString(R.string.all_textplaceholder)

        itemView.findViewById<ImageView>(R.id.placeItem_todayWeatherCodeIcon).setImageResource(R.drawable.ic_circle)
        itemView.findViewById<TextView>(R.id.placeItem_todayTemperatureMin).text = itemView.getString(R.string.all_textplaceholder)
        itemView.findViewById<TextView>(R.id.placeItem_todayTemperatureMax).text = itemView.getString(R.string.all_textplaceholder)

        itemView.findViewById<ImageView>(R.id.placeItem_tomorrowWeatherCodeIcon).setImageResource(R.drawable.ic_circle)
        itemView.findViewById<TextView>(R.id.placeItem_tomorrowTemperatureMin).text = itemView.getString(R.string.all_textplaceholder)
        itemView.findViewById<TextView>(R.id.placeItem_tomorrowTemperatureMax).text = itemView.getString(R.string.all_textplaceholder)
    }
}
