/*
 * Shows storm trajectory points as a list of detail cards. setStormPoints hands the list to an
 * AsyncListDiffer, and both getItemCount and each holder's bind read its currentList, so the count
 * and the bound rows come from the same snapshot. bind loads the point's icon, fills the category
 * and timestamp text, rebuilds a grid of parameter cards from the point's fields, and sets a
 * last-updated line from the advisory date.
 */
package co.cyranex.cyranex.features.map.ui.stormDetails

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.AsyncListDiffer
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemStormPointDetailsBinding
import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.convertToDayAndDateAndMonthAndTime
import co.cyranex.cyranex.utils.extensions.appendIf
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.hasChildren
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.ParameterView
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import com.google.android.material.card.MaterialCardView

class StormPointDetailsAdapter : ViewBindingRecyclerViewAdapter<StormPointDetailsAdapter.StormPointDetailsHolder>() {

    /**
     * Diffing runs off the main thread and results are dispatched to this adapter, so item lookups
     * must go through currentList rather than a separate field.
     */
    private val asyncListDiffer = AsyncListDiffer(this, StormPointDetailsDiffUtilItemCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StormPointDetailsHolder {
        val binding = ItemStormPointDetailsBinding.inflate(parent.inflater, parent, false)
        return StormPointDetailsHolder(binding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * The new points appear in currentList only after the asynchronous diff finishes, so reading
     * it right after this call can still return the old list.
     */
    fun setStormPoints(points: List<Storm.TrajectoryPoint>) {
        asyncListDiffer.submitList(points)
    }

    inner class StormPointDetailsHolder(viewBinding: ItemStormPointDetailsBinding) :
        ViewBindingHolder<ItemStormPointDetailsBinding>(viewBinding) {

        override fun bind(position: Int) {
            val point = asyncListDiffer.currentList[position]

            WebMediaLoader.load(point.selectedIcon, viewBinding.stormPointDetailsIcon, context, viewBinding.root)
            viewBinding.stormPointDetailsCategory.text = getCategoryString(point)
            viewBinding.stormPointDetailsCategoryUpdate.text = point.timestamp.convertToDayAndDateAndMonthAndTime()

            setDynamicParams(point)
            viewBinding.stormPointDetailsStormUpdateDate.text = getLastUpdatedString(point)
        }

        private fun setDynamicParams(point: Storm.TrajectoryPoint) {
            // Holders are recycled, so rows from the previously bound point must be cleared first;
            // otherwise each rebind would append more rows.
            viewBinding.stormPointDetailsParams.removeAllViews()

            // At most MAX_PARAM_ROWS groups are considered, and an empty group still uses one of
            // them: with fields [[], [a], [b]] only the row for [a] is shown.
            val paramGroups = point.fields.take(MAX_PARAM_ROWS)

            paramGroups.forEach { paramGroup ->
                if (paramGroup.isEmpty()) return@forEach

                LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.HORIZONTAL
                    // Only the bottom padding is changed, spacing consecutive rows apart.
                    setPadding(paddingLeft, paddingTop, paddingRight, INTER_PARAMS_PADDING)
                }.also { paramRow ->
                    val params = paramGroup.take(MAX_PARAMS_IN_ROW)

                    // Each group is cut to MAX_PARAMS_IN_ROW cards, so a third param in a group is
                    // not shown.
                    params.forEachIndexed { paramIndex, param ->
                        val parameterUIModel = param.toParameterUIModel()

                        MaterialCardView(context).apply {
                            // Zero width with weight 1 makes the cards in a row split its width
                            // equally.
                            layoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                1f
                            ).apply { if (paramIndex < paramGroup.lastIndex) marginEnd = INTER_PARAMS_PADDING }
                            radius = PARAM_RADIUS_PX
                            setCardBackgroundColor(getColor(R.color.Background_Secondary))
                            cardElevation = 0f
                            setContentPadding(PARAM_PADDING, PARAM_PADDING, PARAM_PADDING, PARAM_PADDING)
                            addView(ParameterView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    1f
                                )
                                setUIModel(parameterUIModel)
                            })
                        }.also { paramView ->
                            paramRow.addView(paramView)
                        }
                    }
                    if (paramRow.hasChildren) {
                        viewBinding.stormPointDetailsParams.addView(paramRow)
                    }
                }
            }
        }

        /**
         * Without a field value, the fallback shows fieldFormat as it is, or the placeholder
         * string, and tints everything Content_Quaternary instead of the Secondary and Primary
         * tints.
         */
        private fun Storm.TrajectoryPoint.Param.toParameterUIModel(): ParameterUIModel {
            // A present value is formatted and put where "{0}" sits in fieldFormat: with
            // fieldFormat "{0} max" and formatted value V the text reads "V max"; with no
            // fieldFormat, V alone is shown.
            return field?.let { field ->
                val formattedValue = HYPMeasurementFormatter.format(field, context = context)
                ParameterUIModel(
                    name = name,
                    valueMax = fieldFormat?.replace(FIELD_FORMAT_PLACEHOLDER, formattedValue) ?: formattedValue,
                    defaultNameTint = R.color.Content_Secondary,
                    defaultValueTint = R.color.Content_Primary,
                    defaultImageTint = R.color.Content_Secondary,
                    imageWebMedia = icon
                )
            } ?: ParameterUIModel(
                name = name,
                valueMax = fieldFormat ?: getString(R.string.all_textplaceholder),
                defaultNameTint = R.color.Content_Quaternary,
                defaultValueTint = R.color.Content_Quaternary,
                defaultImageTint = R.color.Content_Quaternary,
                imageWebMedia = icon
            )
        }

        private fun getCategoryString(point: Storm.TrajectoryPoint): String {
            // The hurricane category is appended only when present, e.g. category 3 adds " CAT 3"
            // after the storm category text.
            return StringBuilder()
                .append(getString(point.stormCategory.stringRes))
                .appendIf(point.hurricaneCategory != null, " CAT ${point.hurricaneCategory}")
                .toString()
        }

        private fun getLastUpdatedString(point: Storm.TrajectoryPoint): String {
            // A missing advisory date shows the placeholder string inside the last-updated format.
            val advisoryDate = point.advisoryDate?.convertToDayAndDateAndMonthAndTime() ?: getString(R.string.all_textplaceholder)
            return getString(R.string.connectivitystatus_lastupdate_format, advisoryDate)
        }

    }
}
