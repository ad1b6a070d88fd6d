/*
 * Holds the fixed message that NoCoordinateException passes to Exception, visible only within this
 * module.
 */
package co.cyranex.core.common.exceptions

internal const val NO_COORDINATES_EXCEPTION_MESSAGE =
    "There are no coordinates for UndeterminedCurrentLocationMapAsset type class"
