/*
 * Analytics event that the home card's close button reports when tapped.
 */
package co.cyranex.cyranex.features.tomOrrow

import co.cyranex.cyranex.services.analytics.Trackable

class TomOrrowHomeCardCloseClicked : Trackable("tom_orrow_home_card_close_clicked")
