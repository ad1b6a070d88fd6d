/*
 * Shows a fixed list of text-and-image rows in a vertical RecyclerView that is built in code, with
 * no layout file for the screen itself. The adapter keeps the list passed at construction, and
 * each view holder reads its row from that list by position. Screen-name reporting is handed to
 * the injected Trackable.
 */
package co.cyranex.cyranex.views.simpleImageAndDescriptionListFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemImageAndDescriptionBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.services.analytics.Trackable

class SimpleImageAndDescriptionListFragment(
    private val data: List<ImageAndDescriptionUIModel> = emptyList(),
    private val screenAnalytics: Trackable = Trackable(),
) :
    CyraNexFragment(),
    IViewPagerTabAnalyticsReportFragment {

    override fun reportScreenName() = screenAnalytics.track()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an attached context no view is created and null is returned.
        val context = this.context ?: return null
        return RecyclerView(context).also { it ->
            it.id = View.generateViewId()
            it.layoutManager = LinearLayoutManager(context)
            // The adapter gets the same list reference, and nothing in this class changes that
            // list afterwards.
            it.adapter = ImageAndDescriptionAdapter(data)
            // Fixed size is declared because the item count never changes after creation.
            it.setHasFixedSize(true)
        }
    }

    private inner class ImageAndDescriptionAdapter(
        private val items: List<ImageAndDescriptionUIModel>
    ) :
        RecyclerView.Adapter<ImageAndDescriptionAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ItemImageAndDescriptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let {
                    ViewHolder(it)
                }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(private val viewBinding: ItemImageAndDescriptionBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
            fun bind(position: Int) {
                // As an inner class of the adapter, the holder reads the adapter's items directly,
                // so position must be below getItemCount.
                val item = items[position]
                // A null drawable leaves the image view empty.
                viewBinding.imageAndDescriptionItemImage.setImageDrawable(item.drawable)
                viewBinding.imageAndDescriptionItemDescription.setText(item.text)
            }
        }
    }
}
