/*
 * Turns a map asset into a Google Maps view, adds it to the given map and returns it.
 * addAssetViewToMap picks a builder by the asset's runtime type, and each builder follows the same
 * two steps: create the view, then call addToMap with the asset's location coordinate so it draws
 * itself. Marker-style assets map onto MarkerAssetView or AnimatedMarkerAssetView, while polygon
 * and polyline assets are first converted to clickable, round-jointed Maps options. The `when`
 * branches are tested in order, so an asset matching several interfaces gets the first matching
 * builder.
 */
package co.cyranex.hypmap.google

import co.cyranex.hypmap.assets.concretes.AnimatedMarkerAssetView
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.concretes.PolylineMapAsset
import co.cyranex.hypmap.assets.interfaces.IAnimatableMapAsset
import co.cyranex.hypmap.assets.interfaces.ICompositeMapAsset
import co.cyranex.hypmap.assets.interfaces.IDisplayableImageMapAsset
import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions

fun IMapAsset.addAssetViewToMap(map: GoogleMap): IGoogleMapAssetView?
{
    // Order decides the result: an asset that is both selectable and focusable is built as
    // selectable, and one that is also displayable only reaches the displayable builder if it
    // implements none of the earlier interfaces. Anything unmatched yields null and nothing is
    // drawn.
    return when (this)
    {
        is PolygonMapAsset -> addPolygonAssetViewToMap(map, this)
        is PolylineMapAsset -> addPolylineAssetViewToMap(map, this)
        is ISelectableMapAsset -> addSelectableMarkerAssetViewToMap(map, this)
        is IFocusableMapAsset -> addFocusableMarkerAssetViewToMap(map, this)
        is IAnimatableMapAsset -> addAnimatableMarkerAssetViewToMap(map, this)
        is IDisplayableImageMapAsset -> addDisplayableMarkerAssetViewToMap(map, this)
        is ICompositeMapAsset -> addCompositeAssetViewToMap(map, this)
        else -> null
    }
}

fun addDisplayableMarkerAssetViewToMap(map: GoogleMap, displayableMapAsset: IDisplayableImageMapAsset): IGoogleMapAssetView
{
    // The image is passed in the "selected" slot and no deselected image is given, so
    // MarkerAssetView.addToMap finds deselect() returning false and falls back to select(), which
    // shows this image.
    val assetView = MarkerAssetView.createWith(
            displayableMapAsset.imageResource,
            displayableMapAsset.additionalData,
            displayableMapAsset.imageBitmap,
            displayableMapAsset.positionAnchorRelativeToDisplayIcon,
            displayableMapAsset.zIndex
    )
    assetView.addToMap(map, displayableMapAsset.location.coordinate)
    return assetView
}

private fun addAnimatableMarkerAssetViewToMap(map: GoogleMap, animatableMapAsset: IAnimatableMapAsset): IGoogleMapAssetView
{
    val assetView = AnimatedMarkerAssetView.createWith(animatableMapAsset)
    assetView.addToMap(map, animatableMapAsset.location.coordinate)
    return assetView
}

private fun addSelectableMarkerAssetViewToMap(map: GoogleMap, selectableMapAsset: ISelectableMapAsset): IGoogleMapAssetView
{
    // When the asset also has a plain image, the view gets both states, and addToMap tries
    // deselect first, so the marker starts with the plain image. Without one, only the selected
    // image exists and the marker always shows it.
    val assetView = if (selectableMapAsset is IDisplayableImageMapAsset)
    {
        MarkerAssetView.createWith(
                selectableMapAsset.selectedImageResource,
                selectableMapAsset.imageResource,
                selectableMapAsset.positionAnchorRelativeToDisplayIcon,
                selectableMapAsset.zIndex,
                selectableMapAsset.additionalData,
                selectableMapAsset.selectedImageBitmap,
                selectableMapAsset.imageBitmap
        )
    }
    else
    {
        MarkerAssetView.createWith(
                selectableMapAsset.selectedImageResource,
                selectableMapAsset.additionalData,
                selectableMapAsset.selectedImageBitmap,
                selectableMapAsset.positionAnchorRelativeToDisplayIcon,
                selectableMapAsset.zIndex
        )
    }
    assetView.addToMap(map, selectableMapAsset.location.coordinate)
    return assetView
}

private fun addFocusableMarkerAssetViewToMap(map: GoogleMap, focusableMapAsset: IFocusableMapAsset): IGoogleMapAssetView
{
    // The focused image fills the selected slot and the plain image the deselected slot, so the
    // marker starts unfocused and select() switches it to the focused image.
    val assetView = MarkerAssetView.createWith(
            focusableMapAsset.focusedImageResource,
            focusableMapAsset.imageResource,
            focusableMapAsset.positionAnchorRelativeToDisplayIcon,
            focusableMapAsset.zIndex,
            focusableMapAsset.additionalData,
            focusableMapAsset.focusedImageBitmap,
            focusableMapAsset.imageBitmap
    )
    assetView.addToMap(map, focusableMapAsset.location.coordinate)
    return assetView
}

private fun addPolygonAssetViewToMap(map: GoogleMap, polygonMapAsset: PolygonMapAsset): IGoogleMapAssetView
{
    // The coordinate list becomes the polygon outline, while the asset's location coordinate is
    // passed separately to addToMap below.
    val polygonOptions = PolygonOptions()
            .clickable(true)
            .addAll(polygonMapAsset.coordinateList.toLatLngList())
            .fillColor(polygonMapAsset.fillColor)
            .strokeColor(polygonMapAsset.strokeColor)
            .strokeWidth(polygonMapAsset.strokeWidth)
            .strokeJointType(JointType.ROUND)
            .zIndex(polygonMapAsset.zIndex)
    val assetView = PolygonAssetView.createWith(polygonOptions, polygonMapAsset.selectedImageResource)
    assetView.addToMap(map, polygonMapAsset.location.coordinate)
    return assetView
}

private fun addPolylineAssetViewToMap(map: GoogleMap, polylineMapAsset: PolylineMapAsset): IGoogleMapAssetView
{
    // Same pattern as the polygon, except a polyline has only a stroke colour and width and no
    // fill.
    val polylineOptions = PolylineOptions()
            .clickable(true)
            .addAll(polylineMapAsset.coordinateList.toLatLngList())
            .color(polylineMapAsset.strokeColor)
            .width(polylineMapAsset.strokeWidth)
            .jointType(JointType.ROUND)
            .zIndex(polylineMapAsset.zIndex)
    val assetView = PolylineAssetView.createWith(polylineOptions)
    assetView.addToMap(map, polylineMapAsset.location.coordinate)
    return assetView
}

private fun addCompositeAssetViewToMap(map: GoogleMap, compositeMapAsset: ICompositeMapAsset): IGoogleMapAssetView
{
    // The view receives the child assets themselves, and the composite's own location is used as
    // the base coordinate.
    val assetView = CompositeAssetView.createWith(compositeMapAsset.assets)
    assetView.addToMap(map, compositeMapAsset.location.coordinate)
    return assetView
}
