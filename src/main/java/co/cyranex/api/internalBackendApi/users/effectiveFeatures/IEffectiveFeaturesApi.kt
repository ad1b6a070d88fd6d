/*
 * Contract for fetching the decoded effective features response.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

interface IEffectiveFeaturesApi {
    suspend fun get(): EffectiveFeaturesResponse
}
