package co.cyranex.cyranex.infra.deepLink

import java.lang.ref.WeakReference

object DeepLinkStore {
    private var deepLinkConsumer: WeakReference<IDeepLinkConsumer>? = null
        /**
         * A newly registered consumer immediately receives any pending deep link scheme.
         * */
        set(value) {
            field = value
            value?.get()?.let { deepLinkConsumer ->
                getRecentDeepLinkScheme()?.let { deepLinkConsumer.consumeDeepLink(it) }
            }
        }

    /**
     * Holds a deep link scheme that arrived while no consumer was registered.
     * */
    private var recentDeepLinkScheme: String? = null

    fun setRecentDeepLinkScheme(schemeUrl: String?) {
        schemeUrl ?: return

        // A live consumer takes the scheme at once and nothing is stored. Only when none is
        // registered, or it was collected, is the scheme kept, replacing any earlier pending one.
        deepLinkConsumer?.get()?.let {
            it.consumeDeepLink(schemeUrl)
            return
        }

        recentDeepLinkScheme = schemeUrl
    }

    fun getRecentDeepLinkScheme(): String? =
        recentDeepLinkScheme.apply {
            /**
             * The pending scheme is handed out only once.
             */
            recentDeepLinkScheme = null
        }

    fun registerDeepLinkConsumer(deepLinkConsumer: IDeepLinkConsumer) {
        // Held weakly, so a collected consumer counts as unregistered.
        this.deepLinkConsumer = WeakReference(deepLinkConsumer)
    }

    fun unregisterDeepLinkConsumer(deepLinkConsumer: IDeepLinkConsumer) {
        // Clears only if this same consumer is still registered, so a late unregister cannot drop
        // a newer consumer.
        if (this.deepLinkConsumer?.get() == deepLinkConsumer) {
            this.deepLinkConsumer = null
        }
    }

    interface IDeepLinkConsumer {
        fun consumeDeepLink(schemeUrl: String)
    }
}
