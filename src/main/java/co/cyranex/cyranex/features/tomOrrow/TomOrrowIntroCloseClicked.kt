/*
 * Analytics event that the intro dialog's close button reports before dismissing.
 */
package co.cyranex.cyranex.features.tomOrrow

import co.cyranex.cyranex.services.analytics.Trackable

class TomOrrowIntroCloseClicked : Trackable("tom_orrow_intro_close_clicked")
