/*
 * Lets a host expose a deep-link step queue, which may be null.
 */
package co.cyranex.cyranex.infra.deepLink

interface IDeepLinkNavigationHost {
    val deepLinkStepQueue: DeepLinkStepQueue?
}
