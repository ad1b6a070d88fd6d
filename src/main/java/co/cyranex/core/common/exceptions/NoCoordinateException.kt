package co.cyranex.core.common.exceptions

/**
 * The exception thrown when an [UndeterminedCurrentLocationMapAsset] has no coordinates.
 */

class NoCoordinateException() : Exception(NO_COORDINATES_EXCEPTION_MESSAGE)
