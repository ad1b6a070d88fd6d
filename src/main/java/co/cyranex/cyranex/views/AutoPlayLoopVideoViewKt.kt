/*
 * Milliseconds the video view waits after preparing before it clears its placeholder background.
 */
package co.cyranex.cyranex.views

internal const val PLACE_HOLDER_REMOVE_DELAY: Long = 200

