/*
 * Turns an ad SDK error into a Throwable carrying its message.
 */
package co.cyranex.cyranex.utils.extensions

import com.google.android.gms.ads.AdError

fun AdError.toThrowable() = Throwable(message)
