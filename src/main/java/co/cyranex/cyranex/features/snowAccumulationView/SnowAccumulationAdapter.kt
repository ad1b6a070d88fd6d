/*
 * Shows a list of SnowAccumulationUIModel items, each as a row with its title, amount and units,
 * and a fill background moved down by the share of the height its percentage does not cover. The
 * whole list is swapped through setSnowAccumulationUIModels, which redraws every row.
 * onBindViewHolder hands each row its model, and a tap on a row goes through handleClick to the
 * listener passed in at construction.
 */
package co.cyranex.cyranex.features.snowAccumulationView

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSnowAccumulationBinding
import co.cyranex.hypui.dpToPx

/**
 * Fill height kept visible at the bottom, so a zero percentage still shows a strip when the item
 * is taller than this.
 */
private val MIN_TRANSLATION_Y_FROM_BOTTOM_PX = 12.dpToPx

/**
 * One item a snow accumulation model: its title, amount and units, with the fill raised to the
 * model's percentage of the item's height.
 */
class SnowAccumulationAdapter(
    private val listener: ISnowAccumulationAdapterListener
) : RecyclerView.Adapter<SnowAccumulationAdapter.SnowAccumulationViewHolder>() {

    interface ISnowAccumulationAdapterListener {
        fun onItemCLick(item: SnowAccumulationUIModel)
    }

    private var snowAccumulationUIModels: List<SnowAccumulationUIModel> = emptyList()

    /**
     * The given list replaces the old one as a whole, with no diffing, so every visible row is
     * rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSnowAccumulationUIModels(snowAccumulationUIModels: List<SnowAccumulationUIModel>) {
        this.snowAccumulationUIModels = snowAccumulationUIModels
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SnowAccumulationViewHolder(
        ItemSnowAccumulationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SnowAccumulationViewHolder, position: Int) =
        holder.bind(this, snowAccumulationUIModels[position])

    override fun getItemCount() = snowAccumulationUIModels.size

    class SnowAccumulationViewHolder(
        private val viewBinding: ItemSnowAccumulationBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(adapter: SnowAccumulationAdapter, model: SnowAccumulationUIModel) = with(viewBinding) {
            snowAccumulationItemTime.text = model.titleText
            snowAccumulationItemAmount.text = model.amountText
            snowAccumulationItemUnit.text = model.unitsText
            // The fill's top is lowered by the part of the height above the percentage, and never
            // closer to the bottom than MIN_TRANSLATION_Y_FROM_BOTTOM_PX.
            snowAccumulationItemFillBackground.doOnLayout {
                val height = it.height.toFloat()
                // With a height of 100 px and a percentage of 0.3 the raw offset is 70; if the
                // minimum came to 36 px the cap is 64, so translationY is 64. Percentages outside
                // 0 to 1 are clamped first, and an item shorter than the minimum gets a cap of 0
                // and is not moved.
                it.translationY = (height * (1 - model.percentage.toFloat().coerceIn(0f, 1f)))
                    .coerceAtMost((height - MIN_TRANSLATION_Y_FROM_BOTTOM_PX).coerceAtLeast(0f))
            }
            // Set again on every bind, so a recycled row reports the model it currently shows.
            root.setOnClickListener { handleClick(adapter, model, it) }
        }

        companion object {
            @JvmStatic
            fun handleClick(adapter: SnowAccumulationAdapter, model: SnowAccumulationUIModel, view: View) =
                adapter.listener.onItemCLick(model)
        }
    }
}
