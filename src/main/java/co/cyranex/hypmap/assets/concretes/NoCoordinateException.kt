/*
 * Signals that a map asset type has no coordinates to give.
 */
package co.cyranex.hypmap.assets.concretes

internal class NoCoordinateException :
	Exception("There are no coordinates for UndeterminedCurrentLocationMapAsset type class")
