/*
 * Defines a file-private string constant, TAG, which is not visible outside this file.
 */
package co.cyranex.cyranex.services.locations.data

private const val TAG = "LocationsRepository"
