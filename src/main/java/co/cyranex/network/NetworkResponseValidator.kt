/*
 * Turns any response outside the 2xx range into a ServerErrorException that carries the status
 * code and error text.
 */
package co.cyranex.network

import okhttp3.Response

class NetworkResponseValidator: INetworkResponseValidator {
    override fun validate(response: Response, networkCall: INetworkCall) {
        if (!response.isSuccessful) {
            throw ServerErrorException(response.code, getResponseString(response))
        }
    }

    /**
     * string() reads and closes the body, so it can be read only once. If there is no body, the
     * status message is used instead.
     */
    private fun getResponseString(response: Response) =
        response.body?.string() ?: response.message
}
