/*
 * Describes one deep-link navigation step: a destination, its arguments and options, and an
 * optional next intent.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Bundle
import co.cyranex.cyranex.utils.ParcelableNavOptions

interface IChainableIntent : IDeepLinkIntent {
    val destinationId: Int
    val bundle: Bundle?
    val parcelableNavOptions: ParcelableNavOptions?
    val nextDeepLinkIntent: IDeepLinkIntent?
}
