/*
 * Resolves an activity's display name: the metadata's activityName when metadata is given,
 * otherwise the receiver string itself.
 */
@file:JvmName("ActivityIdMetadataExtensionsKt")

package co.cyranex.cyranex.services.activities.domain

fun String.getActivityName(activityAndStateMetadata: ActivityAndStateMetadata?): String {
    var name = this
    activityAndStateMetadata?.activityName?.let { activityName ->
        name = activityName
    }
    return name
}
