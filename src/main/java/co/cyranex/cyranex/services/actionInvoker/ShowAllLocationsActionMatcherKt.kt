/*
 * Declares one compile-time route-path string constant, visible only within this file.
 */
package co.cyranex.cyranex.services.actionInvoker

private const val PATH = "/allLocations/show"
