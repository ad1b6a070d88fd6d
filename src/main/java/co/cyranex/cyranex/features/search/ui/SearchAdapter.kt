/*
 * Shows place autocomplete predictions as a flat list of place rows with no header, so adapter
 * positions map one to one onto the results. Each row shows the prediction's primary and secondary
 * text, and a tap passes the whole prediction to the optional listener. New results replace the
 * old ones and redraw the whole list.
 */
package co.cyranex.cyranex.features.search.ui

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.views.PlaceItemView

import com.google.android.libraries.places.api.model.AutocompletePrediction

class SearchAdapter(private var listener: IListener? = null) : RecyclerView.Adapter<SearchAdapter.SearchViewHolder>() {

    interface IListener {
        fun onSelectSearchResult(selectedLocation: AutocompletePrediction)
    }

    private val searchResults = mutableListOf<AutocompletePrediction>()

    /**
     * The incoming predictions are copied into the adapter's own list, then every row is rebound.
     */
    fun updateSearchResults(newSearchResults: List<AutocompletePrediction>) {
        searchResults.clear()
        searchResults.addAll(newSearchResults)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = PlaceItemView.create(parent.context)
        return SearchViewHolder(view)
    }

    override fun getItemCount() = searchResults.size

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bindView(position)
    }

    inner class SearchViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(position: Int) {
            if (view !is PlaceItemView) {
                return
            }

            // The position is used directly as the list index, which matches getItemCount
            // returning the list size.
            val autocompletePrediction = searchResults[position]

            // Passing null as the character style returns the text with no styling on matched
            // substrings, which toString then flattens to a plain string.
            view.setPrimaryText(autocompletePrediction.getPrimaryText(null).toString())
            view.setSecondaryText(autocompletePrediction.getSecondaryText(null).toString())
            view.setOnClickListener {
                listener?.onSelectSearchResult(autocompletePrediction)
            }
        }
    }
}
