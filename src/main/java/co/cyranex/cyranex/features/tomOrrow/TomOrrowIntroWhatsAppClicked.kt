/*
 * Analytics event that the intro dialog's chat button reports before opening the link.
 */
package co.cyranex.cyranex.features.tomOrrow

import co.cyranex.cyranex.services.analytics.Trackable

class TomOrrowIntroWhatsAppClicked : Trackable("tom_orrow_intro_whatsapp_clicked")
