/*
 * Suspending contract that fetches a scheme response for a given type and payload.
 */
package co.cyranex.cyranex.services.actionInvoker.triggerAction

interface IActionInvokerApi {
    suspend fun getScheme(type: String, payload: String): GetActionInvokerSchemeResponse
}
