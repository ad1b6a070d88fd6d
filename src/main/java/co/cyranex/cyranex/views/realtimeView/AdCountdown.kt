/*
 * Holds one countdown number, 0 by default; two instances with equal countdowns compare equal.
 */
package co.cyranex.cyranex.views.realtimeView

data class AdCountdown(val countdown: Int = 0) : RealtimePremiumUIModel
