package co.cyranex.cyranex.services.ads.domain

/**
 * The ad, or the reason there is none, is delivered through the handler.
 */
interface IInterstitialAdService {
    fun getInterstitialAd(handler: InterstitialAdHandler)
}
