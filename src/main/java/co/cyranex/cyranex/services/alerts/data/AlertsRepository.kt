package co.cyranex.cyranex.services.alerts.data

/**
 * Private to this file, so it does not clash with other TAGs here.
 */
private const val TAG = "AlertsRepository"
