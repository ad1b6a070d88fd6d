/*
 * Signals that no time zone could be resolved for a given location.
 */
package co.cyranex.cyranex.services.timeZoneProvider

import co.cyranex.cyranex.services.locations.domain.Location

class NoTimeZoneException(location: Location) :
        Exception("Could not resolve HYPTimeZone for location: $location")
