package co.cyranex.hypmap.assets.interfaces

/**
 * An interface that represents an [IMapAsset] that can be removed from the map
 */
interface IRemovableMapAsset : ISelectableMapAsset
