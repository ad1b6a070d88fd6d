/*
 * Preference key whose true value keeps the home card hidden.
 */
package co.cyranex.cyranex.features.tomOrrow.ui

internal const val TOM_ORROW_HOME_CARD_CLOSED_KEY = "tom_orrow_home_card_closed"
