/*
 * Exposes the Firebase Functions client to Katana so that other providers can request it.
 */
package co.cyranex.cyranex.infra.app.di

import com.google.firebase.functions.FirebaseFunctions

import org.rewedigital.katana.dsl.ProviderDsl

internal object FirebaseFunctionsProvider : (ProviderDsl) -> FirebaseFunctions {
  override fun invoke(providerDsl: ProviderDsl): FirebaseFunctions {
    // getInstance() returns the Functions client of the default Firebase app.
    return FirebaseFunctions.getInstance()
  }
}
