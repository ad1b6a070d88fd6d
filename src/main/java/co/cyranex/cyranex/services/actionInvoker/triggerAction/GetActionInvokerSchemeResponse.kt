/*
 * Holds the scheme string that the server returns for a triggered action.
 */
package co.cyranex.cyranex.services.actionInvoker.triggerAction

import kotlinx.serialization.Serializable

@Serializable
class GetActionInvokerSchemeResponse(val scheme: String)
