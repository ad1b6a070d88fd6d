/*
 * Shows a creator's weather reports as a paged list, where each row shows cover media, a title,
 * and the creation time joined with the location. Items come from PagingDataAdapter, which uses
 * the diff callback to work out row changes. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder hands the item to the holder's bind. Tapping a row passes the report's
 * deep-link action to the listener.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemWeatherxCreatorReportBinding
import co.cyranex.cyranex.features.weatherXCreator.domain.CreatorWeatherReport
import co.cyranex.cyranex.services.weatherX.ui.getReportCreationString
import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.cyranex.utils.context
import co.cyranex.cyranex.views.extensions.setWebMedia

class WeatherXCreatorReportsAdapter : PagingDataAdapter<CreatorWeatherReport, WeatherXCreatorReportsAdapter.ReportViewHolder>(WeatherXCreatorReportsDiffUtilItemCallback()) {

    /**
     * Stays null until a caller sets it, and while it is null, row taps do nothing.
     */
    var listener: IListener? = null

    interface IListener{
        fun onReportClick(action: DeepLinkAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {

        return ReportViewHolder(
                ItemWeatherxCreatorReportBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {

        // getItem returns null for placeholder positions. Binding is skipped for those, so a
        // recycled row keeps its old content.
        getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Declared inner so that click handlers can read the adapter's current listener.
     */
    inner class ReportViewHolder(private val viewBinding: ItemWeatherxCreatorReportBinding) : RecyclerView.ViewHolder(viewBinding.root){
        fun bind(creatorWeatherReport: CreatorWeatherReport){
            viewBinding.weatherXCreatorReportItemImage.setWebMedia(creatorWeatherReport.coverMedia)
            viewBinding.weatherXCreatorReportItemTitle.text = creatorWeatherReport.title
            viewBinding.weatherXCreatorReportItemTimeAndLocation.text = getTimeAndLocationString(creatorWeatherReport)
            // listener is read when the click happens, so it can be set after binding.
            viewBinding.root.setOnClickListener { listener?.onReportClick(creatorWeatherReport.action) }
        }

        private fun getTimeAndLocationString(creatorWeatherReport: CreatorWeatherReport): String{
            // Builds the result as the creation string, then " ∙ ", then the report location.
            return getReportCreationString(creatorWeatherReport.createDate, viewBinding.context) + " ∙ ${creatorWeatherReport.location}"
        }
    }
}
