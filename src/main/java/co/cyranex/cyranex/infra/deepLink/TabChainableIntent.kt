/*
 * Describes a step into a destination inside a given tab, with optional arguments and nav options,
 * and an optional next intent to run afterwards. Parcelling is done by hand, so a whole chain of
 * intents can cross a Parcel. The secondary constructor takes plain NavOptions and converts them
 * to ParcelableNavOptions so that they can be written.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavOptions
import co.cyranex.cyranex.utils.ParcelableNavOptions
import co.cyranex.cyranex.utils.toParcelableNavOptions

class TabChainableIntent(
    override val destinationId: Int,
    val tabId: Int,
    override val bundle: Bundle? = null,
    override val parcelableNavOptions: ParcelableNavOptions?,
    override val nextDeepLinkIntent: IDeepLinkIntent? = null,
) : IChainableIntent {

    /**
     * Maps selectedTabMenuId onto tabId. A null navOptions stays null rather than being converted.
     */
    constructor(
        destinationId: Int,
        selectedTabMenuId: Int,
        bundle: Bundle? = null,
        navOptions: NavOptions? = null,
        nextDeepLinkIntent: IDeepLinkIntent? = null,
    ) : this(
        destinationId = destinationId,
        tabId = selectedTabMenuId,
        bundle = bundle,
        parcelableNavOptions = navOptions?.toParcelableNavOptions(),
        nextDeepLinkIntent = nextDeepLinkIntent,
    )

    override fun describeContents(): Int = 0
    /**
     * The write order is destination, tab, bundle, the nav-options flag followed by the options,
     * then the next intent. The Creator must mirror this order exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(destinationId)
        writeInt(tabId)
        writeBundle(bundle)
        parcelableNavOptions.also { parcelableNavOptions ->
            /**
             * A presence flag precedes the nav options.
             * */
            if (parcelableNavOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcelableNavOptions.writeToParcel(this, flags)
            }
        }
        // writeParcelable also records the class name, so the next intent can be any
        // IDeepLinkIntent with a CREATOR. A chain of steps nests recursively this way.
        writeParcelable(nextDeepLinkIntent, flags)
    }

    class Creator : Parcelable.Creator<TabChainableIntent> {
        override fun createFromParcel(parcel: Parcel): TabChainableIntent = parcel.run {
            // A flag of 0 gives null nav options. Any other value reads the options from the next
            // position in the same parcel.
            TabChainableIntent(
                destinationId = readInt(),
                tabId = readInt(),
                bundle = readBundle(TabChainableIntent::class.java.classLoader),
                parcelableNavOptions = if (readInt() == 0) null
                    else ParcelableNavOptions.CREATOR.createFromParcel(this),
                nextDeepLinkIntent = readParcelable(TabChainableIntent::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<TabChainableIntent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabChainableIntent> = Creator()
    }
}
