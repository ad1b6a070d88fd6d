/*
 * A parcelable navigation step that carries a destination id, an optional argument bundle,
 * optional navigation options and an optional next intent, so a chain of steps can travel inside
 * bundles. The secondary constructor wraps ordinary NavOptions in the parcelable form, and
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavOptions
import co.cyranex.cyranex.utils.ParcelableNavOptions
import co.cyranex.cyranex.utils.toParcelableNavOptions

internal class ChainableIntent(
    override val destinationId: Int,
    override val bundle: Bundle? = null,
    override val parcelableNavOptions: ParcelableNavOptions?,
    override val nextDeepLinkIntent: IDeepLinkIntent? = null
): IChainableIntent, Parcelable {

    /**
     * Takes plain NavOptions and converts them, so callers need not build the parcelable wrapper;
     * null options stay null.
     */
    constructor(
        destinationId: Int,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null,
        nextDeepLinkIntent: IDeepLinkIntent? = null
    ) : this(
        destinationId,
        bundle,
        navOptions?.toParcelableNavOptions(),
        nextDeepLinkIntent
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(destinationId)
        dest.writeBundle(bundle)

        // A flag (0 for absent, 1 for present) comes before the options so createFromParcel knows
        // whether to call the options creator at this position.
        parcelableNavOptions.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // The next intent is written as a nested parcelable, so a whole chain is stored
        // recursively and read back with this class's loader.
        dest.writeParcelable(nextDeepLinkIntent, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChainableIntent?> {

        override fun createFromParcel(parcel: Parcel): ChainableIntent {
            return ChainableIntent(
                destinationId = parcel.readInt(),
                bundle = parcel.readBundle(ChainableIntent::class.java.classLoader),
                parcelableNavOptions = if (parcel.readInt() == 0) null else ParcelableNavOptions.CREATOR.createFromParcel(parcel),
                nextDeepLinkIntent = parcel.readParcelable(ChainableIntent::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ChainableIntent?> = arrayOfNulls(size)
    }
}
