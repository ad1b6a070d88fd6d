/*
 * Wraps a Location with a mutable checked flag for the toggleable list and writes both into a
 * Parcel. The icon always comes from the location type. The label is the location's own name only
 * for the General type, and otherwise a string resource with an empty fallback.
 */
package co.cyranex.cyranex.views.toggleableLocationListView

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.getStringOrDefault

class ToggleableLocationUIModel(val location: Location, var isChecked: Boolean) : Parcelable {
    val iconResource get() = location.locationType.imageResource
    fun getName(context: Context) = when (location.locationType) {
        LocationType.General -> location.name
        else -> context.getStringOrDefault(location.locationType.nameResource, "")
    }


    //region Parcelable

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads the location first and then the flag, so this write order must
        // match it.
        location.writeToParcel(dest, flags)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ToggleableLocationUIModel> {
        override fun createFromParcel(source: Parcel): ToggleableLocationUIModel {
            return ToggleableLocationUIModel(
                    Location.CREATOR.createFromParcel(source)!!,
                    source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ToggleableLocationUIModel?> {
            return arrayOfNulls(size)
        }
    }
    //endregion Parcelable
}
