package co.cyranex.hypmap.extensions

/**
 * Degrees to radians.
 */
fun Double.toRadians() = Math.toRadians(this)
