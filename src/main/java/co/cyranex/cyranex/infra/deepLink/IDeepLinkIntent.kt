/*
 * Parcelable root of deep-link intents; sealed, so implementers must share this module and
 * package.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Parcelable

sealed interface IDeepLinkIntent : Parcelable
