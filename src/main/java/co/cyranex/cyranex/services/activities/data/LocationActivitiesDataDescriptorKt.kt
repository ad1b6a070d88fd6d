/*
 * Holds a single string constant; being private, it is visible only to code in this same file.
 */
package co.cyranex.cyranex.services.activities.data

private const val DATA_CACHE_KEY = "LocationActivitiesDataDescriptor"
