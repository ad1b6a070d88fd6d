/*
 * Provides a horizontal RecyclerView that creates its own HourlyForecastAdapter and keeps it
 * attached. The data, the item width and the measurement type all pass straight through to that
 * adapter. setAdapter is overridden so that no other adapter can replace it.
 */
package co.cyranex.cyranex.views.hourlyForecastView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.core.models.publicApi.HYPForecastPoint

class HourlyForecastRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val hourlyForecastAdapter = HourlyForecastAdapter()

    /**
     * Has no backing field; reads and writes go straight to the adapter.
     */
    var measurementType: MeasurementType
        get() = hourlyForecastAdapter.measurementType
        set(value) { hourlyForecastAdapter.measurementType = value }

    init {
        this.setHasFixedSize(true)
        // Calls super directly; the override below would accept this adapter anyway, since the
        // property is initialized before init runs.
        super.setAdapter(hourlyForecastAdapter)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Any other adapter, including null, is silently ignored, so the view always shows
        // hourlyForecastAdapter.
        if (adapter == hourlyForecastAdapter) {
            super.setAdapter(adapter)
        }
    }

    fun setData(data: List<HYPForecastPoint>) {
        hourlyForecastAdapter.setData(data)
    }

    fun setItemWidth(itemWidthInPixels: Float) {
        hourlyForecastAdapter.setItemWidth(itemWidthInPixels)
    }
}
