/*
 * Shows recent search locations as a list topped by one header row that carries a clear control.
 * Position 0 is always the header, and data rows are shifted down by one. Clicks on a row or on
 * the clear control go to the optional listener. Results are replaced wholesale through
 * updateRecentSearchResults, which redraws the whole list.
 */
package co.cyranex.cyranex.features.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.views.PlaceItemView

/**
 * The listener is nullable, so clicks are silently ignored when none is given.
 */
class RecentSearchAdapter(private var listener: IListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IListener {
        fun onRecentSearchResultClicked(selectedLocation: Location)
        fun onClearClicked()
    }

    private enum class ViewHolderType {
        HEADER,
        ITEM;

        companion object {
            /**
             * This depends on the enum order matching the ordinals returned by getItemViewType.
             * Reordering the constants keeps it consistent, but any view type that is not an
             * ordinal would throw an index error.
             */
            fun fromInt(ordinalValue: Int): ViewHolderType {
                return values()[ordinalValue]
            }
        }
    }

    /**
     * The adapter owns this list. Callers' lists are copied in rather than kept, so changes the
     * caller makes later do not show up until the next update.
     */
    private val recentSearchResults = mutableListOf<Location>()

    fun updateRecentSearchResults(newSearchResults: List<Location>) {
        recentSearchResults.clear()
        recentSearchResults.addAll(newSearchResults)

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            ViewHolderType.HEADER.ordinal
        } else {
            ViewHolderType.ITEM.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holderType = ViewHolderType.fromInt(viewType)
        return when (holderType) {
            ViewHolderType.HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_recent_search_results, parent, false)
                SearchHeaderViewHolder(view)
            }
            ViewHolderType.ITEM -> {
                val view = PlaceItemView.create(parent.context)
                SearchItemViewHolder(view)
            }
        }
    }

    /**
     * With no results nothing is shown, not even the header, so the clear control only appears
     * when there is something to clear. For example, 3 results give 4 rows: the header plus 3
     * items.
     */
    override fun getItemCount(): Int {
        return if (recentSearchResults.isEmpty()) {
            0
        } else {
            recentSearchResults.size + 1
        }
    }

    /**
     * Header rows need no binding because their click handler is wired once when the holder is
     * created. Item positions are shifted by one, so row 1 reads result index 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchItemViewHolder) {
            holder.bindView(position - 1)
        }
    }

    inner class SearchItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(dataPosition: Int) {
            // This guard skips binding for any view that is not a PlaceItemView, leaving the row
            // unbound.
            if (view !is PlaceItemView) {
                return
            }

            val location = recentSearchResults[dataPosition]

            view.setPrimaryText(location.name)
            view.setSecondaryText(location.address)
            // The location is captured at bind time, so a recycled view always reports the row it
            // currently shows.
            view.setOnClickListener { listener?.onRecentSearchResultClicked(location) }
        }
    }

    inner class SearchHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view
                .findViewById<TextView>(R.id.recentSearchResultsHeader_clear)
                .setOnClickListener {
                    listener?.onClearClicked()
                }
        }
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }
}
