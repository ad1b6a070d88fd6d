/*
 * Declares the same farm metadata queries as the repository interface, for the use-case layer.
 */
package co.cyranex.cyranex.services.farmPlots.domain

interface IFarmMetadataUseCase {
  suspend fun getAcreSizeOptions(): AcreSizeOptions
  suspend fun getSoilOptions(): List<String>
  suspend fun getCropOptions(): List<CropOption>
  suspend fun getActivityIds(): List<String>
  fun loadFarmMetadataIfNeeded()
}
