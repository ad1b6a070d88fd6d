/*
 * Hosts a horizontal list of snow accumulation items inside a feed card and passes taps outward. A
 * tap on the card root calls onDetailsClick, and an item tap travels from the adapter through the
 * object made by createSnowAccumulationAdapterListener to onItemClick. Both read listener at tap
 * time, so it may be set or changed after construction, and taps are dropped while it is null.
 */
package co.cyranex.cyranex.features.snowAccumulationView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.databinding.CardSnowAccumulationBinding
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.views.FeedMaterialCardView
import co.cyranex.core.extensions.dpToPx

private val SNOW_ACC_INTER_ITEM_SPACING = 8.dpToPx()

class SnowAccumulationCardView(context: Context, attrs: AttributeSet? = null) : FeedMaterialCardView(context, attrs) {

    interface ISnowAccumulationCardViewListener {
        fun onDetailsClick()
        fun onItemClick(item: SnowAccumulationUIModel)
    }

    private val viewBinding: CardSnowAccumulationBinding =
        CardSnowAccumulationBinding.inflate(LayoutInflater.from(context), this, true)

    // Declared before the init block, because initializers run in declaration order and setupList
    // needs both this and viewBinding in place.
    private val snowAccAdapter = SnowAccumulationAdapter(createSnowAccumulationAdapterListener())

    var listener: ISnowAccumulationCardViewListener? = null

    init {
        setupList()
        setClickListener()
    }

    fun setSnowAccumulationUIModels(snowAccumulationUIModels: List<SnowAccumulationUIModel>) =
        snowAccAdapter.setSnowAccumulationUIModels(snowAccumulationUIModels)

    private fun setupList() {
        with(viewBinding.snowAccumulationCardList) {
            adapter = snowAccAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(LinearSpacingItemDecoration(SNOW_ACC_INTER_ITEM_SPACING))
        }
    }

    private fun setClickListener() =
        viewBinding.root.setOnClickListener { listener?.onDetailsClick() }

    private fun createSnowAccumulationAdapterListener() = object : SnowAccumulationAdapter.ISnowAccumulationAdapterListener {
        // The Elvis to Unit keeps the return type Unit when no listener is set.
        override fun onItemCLick(item: SnowAccumulationUIModel) = listener?.onItemClick(item) ?: Unit
    }
}
