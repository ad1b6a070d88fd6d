/*
 * Holds a list of acre sizes together with a separate default size.
 */
package co.cyranex.cyranex.services.farmPlots.domain

data class AcreSizeOptions(val sizes: List<Int>, val defaultSize: Int)
