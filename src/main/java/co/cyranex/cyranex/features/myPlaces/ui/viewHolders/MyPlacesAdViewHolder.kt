/*
 * Binds native ad rows in the places list by passing the ad from a MyPlacesAdItem to the
 * subclass's setAd.
 */
package co.cyranex.cyranex.features.myPlaces.ui.viewHolders

import android.view.View
import co.cyranex.cyranex.features.myPlaces.ui.IMyPlacesItem
import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesAdItem
import com.google.android.gms.ads.nativead.NativeAd

abstract class MyPlacesAdViewHolder(view: View) : MyPlacesViewHolder(view) {
    fun bind(currentItem: IMyPlacesItem) {
        // Non-ad items return early and leave the view unchanged.
        val myPlacesAdItem = currentItem as? MyPlacesAdItem ?: return
        setAd(myPlacesAdItem.nativeAd)
    }

    abstract fun setAd(nativeAd: NativeAd)
}
