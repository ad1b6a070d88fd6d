/*
 * Turns a notification Bundle into an untyped, possibly null object; callers get a typed result
 * through unpackBundle.
 */
package co.cyranex.cyranex.services.notifications.domain

import android.os.Bundle

interface INotificationBundleUnpacker {
    fun unpackAnyBundle(bundle: Bundle): Any?
}
