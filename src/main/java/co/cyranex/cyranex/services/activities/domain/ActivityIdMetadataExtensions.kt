/*
 * Gives the metadata's activityName, or the receiver string when that is null.
 */
package co.cyranex.cyranex.services.activities.domain

fun String.getActivityName(activityAndStateMetadata: ActivityAndStateMetadata?) = activityAndStateMetadata?.activityName ?: this
