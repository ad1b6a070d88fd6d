/*
 * A stateless singleton case of the realtime premium UI state.
 */
package co.cyranex.cyranex.views.realtimeView

object NoPremiumButton : RealtimePremiumUIModel
