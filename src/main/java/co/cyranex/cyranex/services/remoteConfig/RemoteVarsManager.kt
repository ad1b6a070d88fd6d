package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.cyranex.services.actionInvoker.OpenPurchaseModalFromRemoteActionMatcher

private const val TAG = "RemoteVarsManager"
/**
 * Built once, when this file's properties are first initialised, from the fixed version name.
 */
internal val DEFAULT_PREMIUM_TRIGGER_SCHEME =
    OpenPurchaseModalFromRemoteActionMatcher.createSchemeWithVersionName("B_Yearly_Lifetime")
