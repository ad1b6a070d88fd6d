package co.cyranex.cyranex.services.nowcast.domain

/**
 * Nowcast window for the graph. None means no window holds any precipitation.
 */
enum class PrecipitationNowcastTimeline {
    None,
    Nowcast1,
    Nowcast5,
    Nowcast15
}
