/*
 * Link constants for the intro feature: the background video that plays muted and looping, the
 * chat link, and two learn-more links that differ only in utm_medium.
 */
package co.cyranex.cyranex.features.tomOrrow

object TomOrrowIntro {
    const val VIDEO_URL = "https://www.intro-video.example/assets/vid/web/bg-portrait.mp4"
    const val WHATSAPP_URL = "https://wa.me/message/EXAMPLEMSGID0"
    const val LEARN_MORE_URL =
        "https://www.intro-video.example/?utm_source=b2c-app&utm_medium=intro-modal&utm_campaign=intro-video&utm_content=learn-more"
    /**
     * The settings card opens this one, and the intro dialog opens LEARN_MORE_URL.
     */
    const val SETTINGS_LEARN_MORE_URL =
        "https://www.intro-video.example/?utm_source=b2c-app&utm_medium=settings-card&utm_campaign=intro-video&utm_content=learn-more"
}
