/*
 * Lists the selectable languages and marks the chosen one. New lists go through an
 * AsyncListDiffer, which computes the diff off the main thread and then updates currentList. Item
 * count and binding both read currentList, so they always agree. A tap first marks the row locally
 * and redraws every row, then tells the listener.
 */
package co.cyranex.cyranex.features.languages.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemLanguageBinding
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show

import java.util.Locale

class LanguagesAdapter : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {

    var listener: ILanguagesAdapterListener? = null

    private val asyncListDiffer = AsyncListDiffer(
        this,
        LocaleDiffUtilItemCallback()
    )
    /**
     * Starts at the app's current locale, so the active language is checked before any tap.
     */
    private var selectedLocale: Locale = LocaleUtils.currentLocale

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding: ItemLanguageBinding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    fun setLanguages(newData: List<Locale>) {
        asyncListDiffer.submitList(newData)
    }

    private fun setAndNotifyNewSelection(newLocale: Locale) {
        selectedLocale = newLocale
        // A full refresh is needed because both the old and the new checked row must be redrawn,
        // and only their positions would be known.
        notifyDataSetChanged()
    }

    interface ILanguagesAdapterListener {
        fun onItemClick(locale: Locale)
    }

    inner class ViewHolder(private val viewBinding: ItemLanguageBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val locale: Locale = asyncListDiffer.currentList[position]

            // Only the language code is compared. For example, en_US and en_GB would both show as
            // checked when either is selected.
            if (selectedLocale.language == locale.language) {
                viewBinding.languageItemChecked.show()
            } else {
                viewBinding.languageItemChecked.invisible()
            }

            // Each language is named in its own language, not in the UI language.
            viewBinding.languageItemLabel.text = locale.getDisplayLanguage(locale)

            viewBinding.root.setOnClickListener {
                setAndNotifyNewSelection(locale)
                listener?.onItemClick(locale)
            }
        }
    }
}
