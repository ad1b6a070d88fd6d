/*
 * Attribution targets, each given a one-shot flag when a deferred installation is marked.
 */
package co.cyranex.cyranex.services.attribution

enum class InstallationAttributionKey {
    WeatherX,
}
