/*
 * Analytics event that the intro dialog's learn-more button reports before opening its link.
 */
package co.cyranex.cyranex.features.tomOrrow

import co.cyranex.cyranex.services.analytics.Trackable

class TomOrrowIntroLearnMoreClicked : Trackable("tom_orrow_intro_learn_more_clicked")
