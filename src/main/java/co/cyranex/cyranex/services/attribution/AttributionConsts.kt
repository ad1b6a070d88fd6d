/*
 * Constant string keys for attribution values and event parameters, referenced by name instead of
 * repeated literals.
 */
package co.cyranex.cyranex.services.attribution

object AttributionConsts {
    const val KEY_ATTRIBUTION_SOURCE = "source"
    const val KEY_IS_FIRST_LAUNCH = "is_first_launch"

    const val CC_EVENT_PARAM_SUBSCRIPTION_TYPE = "cc_subscription_type"
    const val CC_EVENT_PARAM_REFERRER = "cc_referrer"
}
