package co.cyranex.cyranex.services.connectivity.domain

/**
 * Implemented by UI components that adapt their behaviour to connectivity status changes.
 */
interface IConnectivityAwareable {

    /**
     * Subscribe to this method if you want to change
     * your UI behaviour depending on the connectivity status of the app.
     */
    fun onConnectivityChanged(status: ConnectivityStatus)
}
