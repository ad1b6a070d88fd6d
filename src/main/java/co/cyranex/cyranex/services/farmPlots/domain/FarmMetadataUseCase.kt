/*
 * Passes each farm metadata call, the load trigger and the four suspend getters for acre sizes,
 * soil, crops and activity IDs, straight to the injected repository and returns its results
 * unchanged.
 */
package co.cyranex.cyranex.services.farmPlots.domain

class FarmMetadataUseCase(private val farmMetadataRepository: IFarmMetadataRepository) : IFarmMetadataUseCase {

    /**
     * Unlike the getters, this is not a suspend function, so it can be called from code outside a
     * coroutine.
     */
    override fun loadFarmMetadataIfNeeded() {
        farmMetadataRepository.loadFarmMetadataIfNeeded()
    }

    override suspend fun getAcreSizeOptions(): AcreSizeOptions {
        return farmMetadataRepository.getAcreSizeOptions()
    }

    override suspend fun getSoilOptions(): List<String> {
        return farmMetadataRepository.getSoilOptions()
    }

    override suspend fun getCropOptions(): List<CropOption> {
        return farmMetadataRepository.getCropOptions()
    }

    override suspend fun getActivityIds(): List<String> {
        return farmMetadataRepository.getActivityIds()
    }

}
