/*
 * Fills the shared views of a My Places location row from weather data. Subclasses implement bind
 * and build it from these protected helpers. Each helper looks up its view in itemView by id on
 * every call, so no view references are cached and each call acts on the current layout.
 * setWeatherDetails treats the first two daily forecasts as today and tomorrow. setTime displays
 * the value of SystemDate.now() read inside SystemDate.timezoneTravelTo for the location's offset.
 */
package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesAdapter
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.extensions.context
import co.cyranex.cyranex.utils.extensions.getWeatherCodeImage
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date

abstract class MyPlacesLocationViewHolder(view: View,
                                         protected val listener: MyPlacesAdapter.IListener,
                                         private val locationAppShortcutBuilder: ILocationAppShortcutBuilder,
                                         private val appShortcutsSetter: IAppShortcutsSetter):
  MyPlacesViewHolder(view){

  /**
   * Receives one descriptor, its weather state and the edit flag. Implementations decide
   * visibility and click handling for every state, including a descriptor that has no location.
   */
  abstract fun bind(
    locationDescriptor: LocationDescriptor,
    statefulLocationWeatherData: StatefulData<LocationWeatherData>,
    isEditMode: Boolean
  )

  protected fun showView(){
    itemView.show()
  }

  protected fun setPlaceIcon(
    @DrawableRes imageResource: Int,
  ){
    // Besides the new image, the icon is marked selected and made visible, so an icon hidden by an
    // earlier step reappears.
    itemView.findViewById<ImageView>(R.id.placeItem_icon).run {
      setImageResource(imageResource)
      isSelected = true
      show()
    }
  }

  protected fun setTime(locationWeatherData: LocationWeatherData){
    val timezone = locationWeatherData.location.timezone
    // When the location has no timezone nothing is written, so the time view keeps whatever text
    // and visibility it had before this call.
    if (timezone != null)
      SystemDate.timezoneTravelTo(timezone.gmtOffsetHoursString())
      {
        // SystemDate.now() is read inside the block passed to timezoneTravelTo, which receives the
        // offset from gmtOffsetHoursString(). The private setTime(Date) overload then formats and
        // displays it.
        setTime(SystemDate.now())
      }
  }

  protected fun setWeatherDetails(locationWeatherData: LocationWeatherData){
    // Index 0 is treated as today and index 1 as tomorrow. getOrNull returns null instead of
    // throwing on a short list, so a one-entry daily list shows the today group and hides the
    // tomorrow group.
    val todayForecast = locationWeatherData.weatherData.daily.getOrNull(0)
    val tomorrowForecast = locationWeatherData.weatherData.daily.getOrNull(1)

    if(todayForecast == null){
      itemView.findViewById<View>(R.id.placeItem_todayWeatherGroup).hide()
    }else{
      itemView.findViewById<ImageView>(R.id.placeItem_todayWeatherCodeIcon).run{
        setImageResource(
            todayForecast.getWeatherCodeImage(this@MyPlacesLocationViewHolder.context) ?: 0
        )
      }
      val todayMinMax = todayForecast.getMinMaxMeasurements(WeatherDataType.Temperature)
      // When there is no temperature min/max, both labels get blank text instead of keeping any
      // earlier placeholder.
      val todayMin = todayMinMax?.let {
        HYPMeasurementFormatter.format(
            todayMinMax.minHYPMeasurement,
            context = itemView.context
        )
      } ?:""
      val todayMax = todayMinMax?.let {
        HYPMeasurementFormatter.format(
            todayMinMax.maxHYPMeasurement,
            context = itemView.context
        ) }?:""
      itemView.findViewById<TextView>(R.id.placeItem_todayTemperatureMin).setText(todayMin)
      itemView.findViewById<TextView>(R.id.placeItem_todayTemperatureMax).setText(todayMax)
      itemView.findViewById<View>(R.id.placeItem_todayWeatherGroup).show()
    }

    if(tomorrowForecast == null){
      itemView.findViewById<View>(R.id.placeItem_tomorrowWeatherGroup).hide()
    }else{
      // These are the same steps as the today block, applied to the tomorrow views.
      itemView.findViewById<ImageView>(R.id.placeItem_tomorrowWeatherCodeIcon).run{
        setImageResource(
            tomorrowForecast.getWeatherCodeImage(this@MyPlacesLocationViewHolder.context) ?: 0
        )
      }
      val tomorrowMinMax = tomorrowForecast.getMinMaxMeasurements(WeatherDataType.Temperature)
      val tomorrowMin = tomorrowMinMax?.let {HYPMeasurementFormatter.format(
          tomorrowMinMax.minHYPMeasurement,
          context = itemView.context
      )} ?:""
      val tomorrowMax = tomorrowMinMax?.let {HYPMeasurementFormatter.format(
          tomorrowMinMax.maxHYPMeasurement,
          context = itemView.context
      ) }?:""
      itemView.findViewById<TextView>(R.id.placeItem_tomorrowTemperatureMin).setText(tomorrowMin)
      itemView.findViewById<TextView>(R.id.placeItem_tomorrowTemperatureMax).setText(tomorrowMax)
      itemView.findViewById<View>(R.id.placeItem_tomorrowWeatherGroup).show()
    }
  }

  protected fun setTemperature(temperature: HYPMeasurement?){
    // A null temperature leaves the label's current text untouched.
    temperature?.let{
      itemView.findViewById<TextView>(R.id.placeItem_temperature).text = HYPMeasurementFormatter.format(
          it,
          HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
          context = itemView.context
      )
    }
  }

  protected fun setTitle(title: String){
    itemView.findViewById<TextView>(R.id.placeItem_title).run {
      text = title
      show()
    }
  }

  protected fun showWeatherData(){
    itemView.findViewById<View>(R.id.placeItem_infoGroup).show()
  }

  protected fun hideWeatherData(){
    itemView.findViewById<View>(R.id.placeItem_infoGroup).hide()
  }

  /**
   * This overload is reached only from setTime(LocationWeatherData). It formats the date as hours
   * and minutes with AM/PM and makes the label visible.
   */
  private fun setTime(date: Date) {
    itemView.findViewById<TextView>(R.id.placeItem_time).run {
      text = date.convertToHourAndMinutesAMPM()
      show()
    }
  }
}
