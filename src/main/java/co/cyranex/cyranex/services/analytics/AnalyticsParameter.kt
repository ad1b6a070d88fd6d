package co.cyranex.cyranex.services.analytics

/**
 * The name of a parameter sent with an analytics report; equal names are the same map key.
 */
data class AnalyticsParameter(val name: String)
