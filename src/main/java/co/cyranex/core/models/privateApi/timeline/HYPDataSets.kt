/*
 * Holds three read-only flags named historical, realtime and nowcast.
 */
package co.cyranex.core.models.privateApi.timeline

class HYPDataSets(val historical: Boolean, val realtime: Boolean, val nowcast: Boolean)
