package co.cyranex.hypmap.assets.interfaces

/**
 * An interface that represents a list of [IMapAsset] that are treated as one asset
 */
interface ICompositeMapAsset : IMapAsset {
    /**
     * The member assets, handled as one unit. The composite itself still carries its own id, type
     * and location.
     */
    val assets: List<IMapAsset>
}
