/*
 * A stateless singleton case; being an object, it equals only itself.
 */
package co.cyranex.cyranex.views.realtimeView

object PremiumButton : RealtimePremiumUIModel
