/*
 * Orders location descriptors by location type: the four listed types come first in list order,
 * and every other type sorts after them, tied with one another, so a stable sort keeps their input
 * order.
 */
package co.cyranex.cyranex.services.locations.domain

class LocationDescriptorComparator : Comparator<LocationDescriptor> {
    private companion object {
        // Used to define the order of the list of location descriptors, when requested.
        val locationTypeOrder = listOf<LocationType>(
            LocationType.PredeterminedDeviceLocation,
            LocationType.Home,
            LocationType.Work,
            LocationType.General
        )
    }

    override fun compare(o1: LocationDescriptor, o2: LocationDescriptor): Int {
        if (o1 === o2) return 0
        return if (locationTypeOrder.contains(o1.locationType) ||
            locationTypeOrder.contains(o2.locationType)
        ) {
            // At least one side is listed, so an unlisted side goes last; for example, Work
            // against an unlisted type gives -1, and Home against General compares indexes 1 and 3
            // to give -1.
            if (!locationTypeOrder.contains(o1.locationType)) 1
            else if (!locationTypeOrder.contains(o2.locationType)) -1
            else locationTypeOrder.indexOf(o1.locationType)
                .compareTo(locationTypeOrder.indexOf(o2.locationType))
        } else 0
    }
}
