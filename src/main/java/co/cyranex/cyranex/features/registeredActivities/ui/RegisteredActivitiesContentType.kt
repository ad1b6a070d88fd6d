package co.cyranex.cyranex.features.registeredActivities.ui

/**
 * Enum that indicates what kind of content the registered activities screen shows.
 */
enum class RegisteredActivitiesContentType {
    /**
     * Only two states exist, so a when over them covers every case.
     */
    Main,
    Empty
}
