/*
 * Checks an OkHttp Response together with its INetworkCall; the method returns Unit.
 */
package co.cyranex.network

import okhttp3.Response

interface INetworkResponseValidator {
    fun validate(response: Response, networkCall: INetworkCall)
}
