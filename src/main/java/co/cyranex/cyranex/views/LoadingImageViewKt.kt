package co.cyranex.cyranex.views

/**
 * getResourceId returns this default when the attribute is absent. A valid resource id is never 0.
 */
private const val NO_RESOURCE = 0
/**
 * Shared by the fade-in and the fade-out.
 */
private const val BUTTON_ANIMATION_DURATION_MILLISECONDS = 100L
