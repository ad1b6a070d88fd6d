/*
 * String keys under which persisted values are stored, with one constant for each stored item.
 * Callers use these shared names so that a value is loaded under the same key it was saved with.
 */
package co.cyranex.cyranex.services.persistence

object PersistenceKeys {
    const val RECENT_LOCATIONS_KEY = "RecentLocationsPersistenceKey"
    const val FREQUENT_LOCATIONS_KEY = "FrequentLocationQueuePersistenceKey"
    const val SELECTED_LOCATION_KEY = "SelectedLocationPersistenceKey"
    const val SAVED_LOCATIONS_KEY = "SavedLocationsPersistenceKey"
    const val ACTIVITIES_METADATA_KEY = "ActivitiesMetadataPersistence"
    const val LAST_SEEN_PERSONAL_FEED_ITEM_HASHES_KEY =
        "lastSeenPersonalFeedItemHashes"
    const val REMOTE_CONFIG_KEY = "remoteConfig"
    const val USER_LOCALE = "userLocale"

    /**
     * Still declared so existing references compile, with only a deprecation warning by default
     * rather than an error.
     */
    @Deprecated("This has been phased out.")
    const val ALERTS_SETTINGS = "alertsSettings"
}
