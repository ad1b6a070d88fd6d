/*
 * Finds the OverlayType whose identifier equals the given string, or returns null when none
 * matches.
 */
package co.cyranex.cyranex.utils

import co.cyranex.cyranex.utils.extensions.identifier
import co.cyranex.core.common.OverlayType

fun getOverlayTypeByIdentifier(identifier: String) = OverlayType.values().firstOrNull { it.identifier == identifier }
