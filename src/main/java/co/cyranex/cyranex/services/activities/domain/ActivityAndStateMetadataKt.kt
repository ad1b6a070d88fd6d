@file:JvmName("ActivityAndStateMetadataKt")

package co.cyranex.cyranex.services.activities.domain
