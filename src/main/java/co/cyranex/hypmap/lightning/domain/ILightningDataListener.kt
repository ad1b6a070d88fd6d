/*
 * Callbacks for a lightning data load: received data, an error, or cancellation.
 */
package co.cyranex.hypmap.lightning.domain

interface ILightningDataListener {
    fun onLightningDataReceived(lightningData: LightningData)
    fun onLightningDataError(throwable: Throwable)
    fun onLightningDataCancelled()
}
