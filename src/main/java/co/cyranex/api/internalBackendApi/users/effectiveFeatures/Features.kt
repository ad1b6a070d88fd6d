/*
 * Pairs each feature with the exact string matched in backend responses.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

enum class Features(val backendStr: String) {
    LIGHTNING("LIGHTNING"),
    METAR("METAR-TAF"),
    Intercom("INTERCOM")
}
