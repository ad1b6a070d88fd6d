package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.View

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.ads.ui.AdView

import com.google.android.gms.ads.nativead.NativeAd

/**
 * An ad between the places rows: a medium card that fits among the location cards.
 */
class MyPlacesInterleavedAdViewHolder(view: View)
    : MyPlacesAdViewHolder(view)
{
    override fun setAd(nativeAd: NativeAd) {
        itemView.findViewById<AdView>(R.id.myPlacesInterleavedAdItem_ad).setAd(
            ad = nativeAd,
            adLayoutType = AdView.AdLayoutType.Medium,
            isFromRecyclerView = true
        )
    }
}
