/*
 * Declares the source of farm metadata: acre sizes, soil and crop options, and activity ids.
 */
package co.cyranex.cyranex.services.farmPlots.domain

interface IFarmMetadataRepository {
  suspend fun getAcreSizeOptions(): AcreSizeOptions
  suspend fun getSoilOptions(): List<String>
  suspend fun getCropOptions(): List<CropOption>
  suspend fun getActivityIds(): List<String>
  fun loadFarmMetadataIfNeeded()
}
