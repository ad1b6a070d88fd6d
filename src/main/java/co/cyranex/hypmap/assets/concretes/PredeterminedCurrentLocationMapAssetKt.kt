/*
 * Declares a file-private message constant that only code in this file can reach.
 */
@file:JvmName("PredeterminedCurrentLocationMapAssetKt")

package co.cyranex.hypmap.assets.concretes

private const val NO_COORDINATES_EXCEPTION_MESSAGE = "There are no coordinates for UndeterminedCurrentLocationMapAsset type class"
