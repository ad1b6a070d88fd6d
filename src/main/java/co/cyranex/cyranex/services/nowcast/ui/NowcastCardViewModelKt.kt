/*
 * Declares a tag string visible only inside this file.
 */
package co.cyranex.cyranex.services.nowcast.ui

private const val TAG: String = "NowcastCardViewModel"
