/*
 * Sealed root whose direct implementations must share this module and package, letting a when over
 * it be exhaustive.
 */
package co.cyranex.cyranex.views.realtimeView

sealed interface RealtimePremiumUIModel
