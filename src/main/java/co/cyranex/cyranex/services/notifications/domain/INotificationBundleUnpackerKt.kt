/*
 * Gives a typed unpackBundle by casting the result of unpackAnyBundle; a mismatched type argument
 * makes the cast fail.
 */
@file:JvmName("INotificationBundleUnpackerKt")

package co.cyranex.cyranex.services.notifications.domain

import android.os.Bundle

internal inline fun <reified DataType> INotificationBundleUnpacker.unpackBundle(bundle: Bundle): DataType =
    unpackAnyBundle(bundle) as DataType
