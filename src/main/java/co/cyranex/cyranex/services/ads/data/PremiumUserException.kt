package co.cyranex.cyranex.services.ads.data

/**
 * The reason a premium user gets no ads.
 */
class PremiumUserException : Exception("Premium users get no ads")
