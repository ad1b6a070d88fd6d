/*
 * Remembers whether the activities card is expanded, keeping the flag in memory and mirroring it
 * to persistence as a JSON boolean under the "isActivitiesCardExpand" key. The first read loads
 * the stored value once, and later reads return the cached flag. Writes update the flag at once
 * and save in the background on the app scope.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.infra.serialization.JsonSerializer
import co.cyranex.cyranex.services.activities.domain.IActivitiesCardExpandStateProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

private const val TAG = "ActivitiesCardExpandStateProvider"

class ActivitiesCardExpandStateProvider(
  private val appScopeProvider: IAppScopeProvider,
  private val dataPersistor: ICyranexDataPersistor
) : IActivitiesCardExpandStateProvider {

  /**
   * Stays true, meaning expanded, until the first read replaces it with the stored value.
   */
  private var internalIsActivitiesCardExpanded: Boolean = true
  private var didLoadStateFromDisk = false

  // Falls back to expanded when nothing is stored or the stored value can't be decoded
  private suspend fun getActivitiesCardExpandFromDisk(): Boolean {
    return (dataPersistor
      .loadAsString("isActivitiesCardExpand")
      ?.let { stringData ->
        JsonSerializer.decodeFromStringNullable<Boolean>(stringData)
      }
      ?: true)
  }

  private fun setIsActivitiesCardExpandToDisk(isExpanded: Boolean) {
    // Save failures are only logged, with the value being saved; they never reach the setter's
    // caller.
    val eventHandler = ConcurrentEventHandler { _, throwable ->
      LoggerFactory.get.error(
        TAG,
        "An exception has occurred while saving is activities card expanded to persistence [$isExpanded] - $throwable"
      )
    }
    // Runs on the app-wide scope, so the setter returns without suspending.
    appScopeProvider.appScope.launchAndForget(eventHandler) {
      // Saved as JSON text so the loader's decodeFromStringNullable<Boolean> can read it back.
      val dataAsString = JsonSerializer.encodeToString(isExpanded)
      dataPersistor.saveString(dataAsString, "isActivitiesCardExpand")
    }
  }

  override suspend fun isActivitiesCardExpanded(): Boolean {
    if (!didLoadStateFromDisk) {
      // Set before the load, so later calls skip the disk even when the load fell back to true.
      didLoadStateFromDisk = true
      internalIsActivitiesCardExpanded = getActivitiesCardExpandFromDisk()
    }
    return internalIsActivitiesCardExpanded
  }

  override fun setIsActivitiesCardExpanded(isExpanded: Boolean) {
    internalIsActivitiesCardExpanded = isExpanded
    setIsActivitiesCardExpandToDisk(isExpanded)
  }
}
