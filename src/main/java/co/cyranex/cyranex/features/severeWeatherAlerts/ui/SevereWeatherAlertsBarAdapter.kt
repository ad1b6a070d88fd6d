/*
 * A RecyclerView adapter backs the horizontal alert bar: setAlerts copies and sorts the incoming
 * alerts into its own list, and each ViewHolder binds an alert's event type and severity color
 * from that list. Clicks go to an optional listener along with the clicked position and the
 * adapter's whole list.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertComparator
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.sortedWithDescending

class SevereWeatherAlertsBarAdapter :
    RecyclerView.Adapter<SevereWeatherAlertsBarAdapter.ViewHolder>() {

    private val severeWeatherAlerts = mutableListOf<SevereWeatherAlert>()
    /**
     * Stays null until set; a click with no listener does nothing.
     */
    private var onAlertClickListener: SevereWeatherAlertsBarView.IOnAlertClickListener? = null

    /**
     * Replaces the whole contents each call and redraws every row; rows are stored in descending
     * order of SevereWeatherAlertComparator, not in the caller's order.
     */
    fun setAlerts(severeWeatherAlerts: List<SevereWeatherAlert>) {
        this.severeWeatherAlerts.clear()
        this.severeWeatherAlerts.addAll(severeWeatherAlerts.sortedWithDescending(SevereWeatherAlertComparator))
        notifyDataSetChanged()
    }

    fun setOnAlertClickListener(listener: SevereWeatherAlertsBarView.IOnAlertClickListener?) {
        onAlertClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bar_severe_weather_alert, parent, false))

    override fun getItemCount(): Int = severeWeatherAlerts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // Looks the alert up by the holder's current adapter position instead of the position
            // given to onBindViewHolder.
            val severeWeatherAlert = severeWeatherAlerts[adapterPosition]
            itemView.findViewById<TextView>(R.id.severeWeatherAlertItem_label).text = severeWeatherAlert.eventType
            itemView.findViewById<ImageView>(R.id.severeWeatherAlertItem_severityDot).imageTintList =
                ColorStateList.valueOf(getColor(severeWeatherAlert.severity.color))
            itemView.setOnClickListener {
                // The position is read when the click happens, and the list passed is the
                // adapter's own mutable list, so a later setAlerts changes what a held reference
                // sees.
                onAlertClickListener?.onAlertClick(adapterPosition, severeWeatherAlerts)
            }
        }
    }

}
