/*
 * Wraps a Google Mobile Ads NativeAd together with a MyPlacesAdType value as an IMyPlacesItem.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import com.google.android.gms.ads.nativead.NativeAd

class MyPlacesAdItem(
    val nativeAd: NativeAd,
    val myPlacesAdType: MyPlacesAdType,
) : IMyPlacesItem
