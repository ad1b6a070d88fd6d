/*
 * Creates a fresh LocationActivitiesDataDescriptor on each get call, pairing the per-call
 * location, unit system, cancel flag and read policies with the fetcher and scope provider
 * injected once at construction; nothing is cached here.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activitiesDataScopeProvider.IActivitiesDataScopeProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.UnitSystem
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy

class LocationActivitiesDataDescriptorProvider(
    private val activitiesDataFetcher: IActivitiesDataFetcher,
    private val activitiesDataScopeProvider: IActivitiesDataScopeProvider,
) {
    /**
     * Called with index syntax, e.g. provider[location, units, true, policy]; omitting the last
     * argument sets the loading read policy to IgnoreExisting.
     */
    operator fun get(
        location: Location,
        unitSystem: UnitSystem,
        isCancelable: Boolean,
        existingDataReadPolicy: ExistingDataReadPolicy,
        loadingExistingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.IgnoreExisting,
    ): LocationActivitiesDataDescriptor {
        return LocationActivitiesDataDescriptor(
            location,
            unitSystem,
            isCancelable,
            activitiesDataFetcher,
            activitiesDataScopeProvider,
            existingDataReadPolicy,
            loadingExistingDataReadPolicy
        )
    }
}
