/*
 * Hands back the raw string under the "trackerDate" key, or null when the Bundle lacks it,
 * unparsed.
 */
package co.cyranex.cyranex.services.notifications.data.dataUnpacker

import android.os.Bundle
import co.cyranex.cyranex.services.notifications.domain.INotificationBundleUnpacker

internal class ForecastDataUnpacker : INotificationBundleUnpacker {

    override fun unpackAnyBundle(bundle: Bundle): Any? =
        bundle.getString("trackerDate")
}
