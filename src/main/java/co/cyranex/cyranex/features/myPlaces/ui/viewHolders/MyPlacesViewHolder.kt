/*
 * Abstract RecyclerView holder base for my-places rows, with a nested enum of row kinds
 * recoverable from ordinals.
 */
package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class MyPlacesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    enum class ViewHolderType {
        InterleavedAd,
        BottomAd,
        PREDEFINED,
        GENERAL;

        companion object {
            /**
             * Indexes values() by ordinal, e.g. 2 gives PREDEFINED; out-of-range input throws
             * ArrayIndexOutOfBoundsException.
             */
            fun fromInt(ordinalValue: Int) = values()[ordinalValue]
        }
    }
}
