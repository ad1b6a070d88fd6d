/*
 * Analytics event that the home card's chat button reports when tapped.
 */
package co.cyranex.cyranex.features.tomOrrow

import co.cyranex.cyranex.services.analytics.Trackable

class TomOrrowHomeCardWhatsAppClicked : Trackable("tom_orrow_home_card_whatsapp_clicked")
