package co.cyranex.cyranex.services.ads.domain

/**
 * An ad load that failed, with the message the ads SDK gave.
 */
class AdLoadError(message: String) : Exception(message)
