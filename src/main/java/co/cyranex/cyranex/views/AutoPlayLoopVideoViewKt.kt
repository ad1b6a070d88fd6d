package co.cyranex.cyranex.views

/**
 * Milliseconds between video preparation and clearing the placeholder colour.
 */
internal const val PLACE_HOLDER_REMOVE_DELAY: Long = 200

/**
 * Resource id meaning that no video was given in XML.
 */
internal const val NO_RESOURCE = -1
