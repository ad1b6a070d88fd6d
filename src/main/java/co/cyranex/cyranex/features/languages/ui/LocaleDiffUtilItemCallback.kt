package co.cyranex.cyranex.features.languages.ui

import androidx.recyclerview.widget.DiffUtil

import java.util.Locale

/**
 * A language row is its locale; equal locales are the same row with the same content.
 */
class LocaleDiffUtilItemCallback : DiffUtil.ItemCallback<Locale>() {

    override fun areItemsTheSame(oldItem: Locale, newItem: Locale) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Locale, newItem: Locale) = oldItem == newItem
}
