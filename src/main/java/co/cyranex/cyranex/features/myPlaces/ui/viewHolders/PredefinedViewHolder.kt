/*
 * Binds a row for a predefined place type, which may or may not have a location assigned yet. bind
 * first resets every view to a placeholder, hidden or shimmering state. It then fills either the
 * assigned-location content (title, icon, and weather once loaded) or the not-yet-set prompt.
 * Finally it applies setViewEditState, whose visibility choices override the earlier steps. Taps
 * on the row and on the edit and delete indicators go to the listener, and the callback used
 * depends on whether a location is set and on edit mode.
 */
package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesAdapter
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.views.extensions.showOrHideShimmerByCondition
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.statefulLiveData.core.StatefulData
import com.facebook.shimmer.ShimmerFrameLayout

class PredefinedViewHolder(view: View,
                           listener: MyPlacesAdapter.IListener,
                           locationAppShortcutBuilder: ILocationAppShortcutBuilder,
                           appShortcutsSetter: IAppShortcutsSetter
): MyPlacesLocationViewHolder(view, listener, locationAppShortcutBuilder, appShortcutsSetter){

  override fun bind(
    locationDescriptor: LocationDescriptor,
    statefulLocationWeatherData: StatefulData<LocationWeatherData>,
    isEditMode: Boolean
  ){
    // This must run first, because each later step only sets what its own case needs; values left
    // from an earlier bind on the same views would otherwise remain.
    resetView()
    val locationSet = locationDescriptor.location
    if(locationSet != null) handleLocation(locationSet, statefulLocationWeatherData)
    else handleEmptyState(locationDescriptor)

    // This runs after the content is filled so that its show/hide decisions win. For example, a
    // Loading state shows the info group in handleStatefulLocationWeatherData, but edit mode hides
    // it again here.
    setViewEditState(locationDescriptor, statefulLocationWeatherData, isEditMode)

    // The listeners capture this bind's locationSet, so with no location a tap on edit or delete
    // does nothing.
    itemView.findViewById<ImageView>(R.id.placeItem_editIndicator).setOnClickListener {
      if(locationSet != null)listener.onEditLocation(locationSet)
    }

    itemView.findViewById<ImageView>(R.id.placeItem_deleteIndicator).setOnClickListener {
      if(locationSet != null) listener.onRemoveLocation(locationSet)
    }
  }

  private fun handleLocation(
    location: Location,
    statefulLocationWeatherData: StatefulData<LocationWeatherData>
  ){
    showView()
    // An assigned location uses the type's plain name in the primary text color, unlike the
    // accent-colored prompt built in handleEmptyState.
    setTitle(getString(location.locationType.nameResource))
    itemView.findViewById<TextView>(R.id.placeItem_title).setTextColor(getColor(R.color.colorTextPrimary))

    setPlaceIcon(location.locationType.imageResource)
    handleStatefulLocationWeatherData(statefulLocationWeatherData)
  }

  private fun handleStatefulLocationWeatherData(statefulLocationWeatherData: StatefulData<LocationWeatherData>){
    // Only Success fills the temperature, time and forecasts and reveals the weather icon. Loading
    // only shows the info group, and any other state leaves the placeholders set by resetView.
    if(statefulLocationWeatherData is StatefulData.Success) {
      val data = statefulLocationWeatherData.data
      setTemperature(data.weatherData.realtime.temperature)
      setTime(data)
      setWeatherDetails(data)
      itemView.findViewById<View>(R.id.placeItem_todayWeatherCodeIcon).show()
    }else if(statefulLocationWeatherData is StatefulData.Loading){
      showWeatherData()
    }
  }
  
  private fun setViewEditState(
    locationDescriptor: LocationDescriptor,
    statefulLocationWeatherData: StatefulData<LocationWeatherData>,
    isEditMode: Boolean,
  ){
    val locationSet = locationDescriptor.location
    // In edit mode a row tap acts only for an unset place; a set place is changed through the edit
    // and delete indicators instead.
    if(isEditMode) {
      itemView.setOnClickListener {
        if(locationSet == null) listener.onPredefinedLocationSetClicked(locationDescriptor)
      }

      // The icon stays visible only for an unset place, and the edit and delete indicators only
      // for a set one.
      itemView.findViewById<View>(R.id.placeItem_icon).showOrInvisibleByCondition(locationSet == null)
      itemView.findViewById<View>(R.id.placeItem_temperatureContainer).invisible()
      itemView.findViewById<View>(R.id.placeItem_editIndicator).showOrHideByCondition(locationSet != null)
      itemView.findViewById<View>(R.id.placeItem_deleteIndicator).showOrHideByCondition(locationSet != null)

      hideWeatherData()
    }
    else{
      // Outside edit mode an unset place opens the predefined-location flow, and a set place
      // reports its location as clicked.
      itemView.setOnClickListener {
        if(locationSet == null) {
          listener.onPredefinedLocationSetClicked(locationDescriptor)
        } else {
          listener.onLocationClicked(locationSet)
        }
      }

      itemView.findViewById<View>(R.id.placeItem_icon).show()
      itemView.findViewById<View>(R.id.placeItem_temperatureContainer).show()
      itemView.findViewById<View>(R.id.placeItem_editIndicator).invisible()
      itemView.findViewById<View>(R.id.placeItem_deleteIndicator).invisible()

      if(locationSet == null){
        hideWeatherData()
      }else{
        showWeatherData()
      }

      // An unset place stops here, so both shimmers stay on as resetView left them.
      if(locationSet == null) return

      // Any state other than Success, including Loading and failures, keeps the shimmer running
      // over the info and temperature areas.
      if(statefulLocationWeatherData !is StatefulData.Success){
        showForecastLoading()
      }else{
        showForecastNotLoading()
      }
    }
  }

  private fun handleEmptyState(locationDescriptor: LocationDescriptor){
    showView()

    // For an unset place the title is the type's name inserted into the all_set_format string and
    // drawn in the accent color.
    val placeName = getString(locationDescriptor.locationType.nameResource)
    val locationSetTitle = itemView.resources.getString(R.string.all_set_format, placeName)
    setTitle(locationSetTitle)
    itemView.findViewById<TextView>(R.id.placeItem_title).setTextColor(getColor(R.color.colorTextAccent))

    setPlaceIcon(locationDescriptor.locationType.imageResource)
  }

  private fun showForecastNotLoading(){
    itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_ShimmerContainer).showOrHideShimmerByCondition(false)
    itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_temperatureContainer).showOrHideShimmerByCondition(false)
  }

  private fun showForecastLoading(){
    itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_ShimmerContainer).showOrHideShimmerByCondition(true)
    itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_temperatureContainer).showOrHideShimmerByCondition(true)
  }

  /**
   * Every bind runs the same resets. The whole row stays hidden until handleLocation or
   * handleEmptyState calls showView, and both shimmers start on.
   */
  private fun resetView(){
    itemView.hide()
    itemView.findViewById<View>(R.id.placeItem_title).hide()
    itemView.findViewById<View>(R.id.placeItem_icon).hide()
    itemView.findViewById<View>(R.id.placeItem_todayWeatherCodeIcon).invisible() // There is default empty weather image
    itemView.findViewById<View>(R.id.placeItem_time).hide()

    itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_ShimmerContainer).showOrHideShimmerByCondition(true)
    itemView.findViewById<ShimmerFrameLayout>(R.id.placeItem_temperatureContainer).showOrHideShimmerByCondition(true)

    itemView.findViewById<View>(R.id.placeItem_editIndicator).invisible()
    itemView.findViewById<View>(R.id.placeItem_deleteIndicator).invisible()

    // The title is cleared and its color restored to primary, because handleEmptyState may have
    // left it in the accent color.
    itemView.findViewById<TextView>(R.id.placeItem_title).text = ""
    itemView.findViewById<TextView>(R.id.placeItem_title).setTextColor(itemView.getColor(R.color.colorTextPrimary))
    // The time, temperature and forecast labels start on the shared placeholder string, and both
    // forecast icons start on ic_circle. They stay that way until setTime, setTemperature or
    // setWeatherDetails replace them.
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
