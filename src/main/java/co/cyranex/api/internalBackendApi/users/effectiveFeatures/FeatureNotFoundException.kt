/*
 * Exception for a feature missing from the organization; METAR supplies one feature name.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

class FeatureNotFoundException(featureName: String) :
    Exception("Feature $featureName not found for organization") {

    companion object {
        const val METAR = "Metar"
    }
}
