/*
 * Exposes one read-only Android Context through a single property that implementers must supply.
 */
package co.cyranex.cyranex.services.appContextProvider

import android.content.Context

@Suppress("unused")
interface IAppContextProvider {
  val appContext: Context
}
