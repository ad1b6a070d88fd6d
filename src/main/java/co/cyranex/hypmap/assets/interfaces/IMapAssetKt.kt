@file:JvmName("IMapAssetKt")

package co.cyranex.hypmap.assets.interfaces

import android.annotation.SuppressLint

/**
 * [IMapAsset.id] is used to identify assets of the same type

 * some different assets might have the same id because for them, there can be processable data by the same value.

 * that results on duplicated in search feature

 * [globalUniqueId] used instead of id for more specific result
 * */
@get:SuppressLint("DefaultLocale")
val IMapAsset.globalUniqueId: String
    get() = "${type}_$id"

/**
 * Compares globalUniqueId, so equal ids of different types are unequal. A null other always gives
 * false.
 */
infix fun IMapAsset.equalsTo(other: IMapAsset?) = globalUniqueId == other?.globalUniqueId
