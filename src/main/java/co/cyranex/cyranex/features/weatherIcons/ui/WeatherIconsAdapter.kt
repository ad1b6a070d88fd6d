/*
 * Supplies a RecyclerView with one row per weather code, and each row shows the code's image and
 * its localised name. The list is built once, when the adapter is constructed, from every
 * WeatherCode value except four excluded ones, in reverse order. It never changes after that, so
 * the item count and each position stay fixed. Each bind looks up the row's image and text views
 * by id.
 */
package co.cyranex.cyranex.features.weatherIcons.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.common.weatherCode.WeatherCode

class WeatherIconsAdapter() : RecyclerView.Adapter<WeatherIconsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(position: Int) {
            // The position indexes the fixed list that getItemCount also measures, so it is always
            // in range.
            val item = weatherIcons[position]
            itemView.findViewById<ImageView>(R.id.weatherIconItem_image)
                .setImageResource(item.imageResource)
            itemView.findViewById<TextView>(R.id.weatherIconItem_name).text =
                getString(item.displayNameResource)
        }
    }

    // region private members

    /** All weather codes except a few excluded ones, in reverse order */
    private val weatherIcons =
        WeatherCode.values().filterNot {
            (it == WeatherCode.Flurries) ||
                    (it == WeatherCode.Breezy) ||
                    (it == WeatherCode.CloudyMostly) ||
                    (it == WeatherCode.StrongWind)
        }.reversed()

    // endregion

    // region overrides

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_weather_icon, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // Four distinct enum constants are filtered out, so the count is always
        // WeatherCode.values().size minus 4.
        return weatherIcons.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(position)
    }

    // endregion
}
