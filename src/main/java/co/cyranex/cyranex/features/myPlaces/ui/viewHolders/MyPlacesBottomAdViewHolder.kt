/*
 * Holds a native ad in the row at the bottom of the my-places list. Its only override passes the
 * ad to the AdView in its layout and marks the ad as shown inside a RecyclerView.
 */
package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.View

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.ads.ui.AdView

import com.google.android.gms.ads.nativead.NativeAd

class MyPlacesBottomAdViewHolder(view: View)
    : MyPlacesAdViewHolder(view)
{
    /**
     * This bottom slot always uses the large layout.
     */
    override fun setAd(nativeAd: NativeAd) {
        itemView.findViewById<AdView>(R.id.itemMyPlacesBottomAd_ad).setAd(
            ad = nativeAd,
            adLayoutType = AdView.AdLayoutType.Large,
            isFromRecyclerView = true
        )
    }
}
