/*
 * Analytics event that the settings card's chat button reports before opening the link.
 */
package co.cyranex.cyranex.features.tomOrrow

import co.cyranex.cyranex.services.analytics.Trackable

class TomOrrowSettingsCardWhatsAppClicked :
    Trackable("tom_orrow_settings_card_whatsapp_clicked")
