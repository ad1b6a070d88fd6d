/*
 * Carries androidx NavOptions across a Parcel by copying its single-top flag, its pop-up-to target
 * and its four animation ids into primitive fields. The public constructor captures these values
 * from an existing NavOptions. writeToParcel flattens them to ints, and CREATOR reads them back in
 * the same order. navOptions rebuilds an equivalent NavOptions on first access.
 */
package co.cyranex.cyranex.utils

import android.os.Parcel
import android.os.Parcelable

import androidx.navigation.NavOptions

class ParcelableNavOptions private constructor(
        private val singleTop: Boolean,
        private val popUpTo: Int,
        private val popUpToInclusive: Boolean,
        private val enterAnim: Int,
        private val exitAnim: Int,
        private val popEnterAnim: Int,
        private val popExitAnim: Int,
) : Parcelable {

    constructor(options: NavOptions) : this(
            options.shouldLaunchSingleTop(),
            options.popUpToId,
            options.isPopUpToInclusive(),
            options.enterAnim,
            options.exitAnim,
            options.popEnterAnim,
            options.popExitAnim,
    )

    /**
     * Built lazily once per instance and then reused, so an object restored from a parcel only
     * pays for the Builder when it is actually navigated with.
     */
    val navOptions by lazy { createNavOptions() }

    private fun createNavOptions(): NavOptions {
        return NavOptions.Builder().setLaunchSingleTop(singleTop)
                .setPopUpTo(popUpTo, popUpToInclusive)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim)
                .setPopExitAnim(popExitAnim)
                .build()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and createFromParcel treats any nonzero value as true.
        // The seven writes must stay in the same order as the reads in createFromParcel: swapping
        // one pair shifts every later value, for example turning an enter animation into an exit
        // animation.
        parcel.writeInt(if (singleTop) 1 else 0)
        parcel.writeInt(popUpTo)
        parcel.writeInt(if (popUpToInclusive) 1 else 0)
        parcel.writeInt(enterAnim)
        parcel.writeInt(exitAnim)
        parcel.writeInt(popEnterAnim)
        parcel.writeInt(popExitAnim)
    }

    override fun describeContents(): Int {
        // Zero because only plain ints are written and no file descriptors are involved.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * mechanism looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableNavOptions> {
        override fun createFromParcel(parcel: Parcel): ParcelableNavOptions {
            return ParcelableNavOptions(
                    singleTop = parcel.readInt() != 0,
                    popUpTo = parcel.readInt(),
                    popUpToInclusive = parcel.readInt() != 0,
                    enterAnim = parcel.readInt(),
                    exitAnim = parcel.readInt(),
                    popEnterAnim = parcel.readInt(),
                    popExitAnim = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ParcelableNavOptions?> {
            return arrayOfNulls(size)
        }
    }
}
