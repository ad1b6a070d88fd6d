/*
 * Contract for fetching a METAR report by airport code, as a suspending call.
 */
package co.cyranex.api.internalBackendApi.aviation

internal interface IMetarApi {
    suspend fun getMetar(aiportCode: String): MetarResponse

}
