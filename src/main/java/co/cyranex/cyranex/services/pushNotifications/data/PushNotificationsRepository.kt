/*
 * Keeps the last push content type in memory for this repository instance: it starts as null, each
 * store overwrites it, and each get returns the latest one.
 */
package co.cyranex.cyranex.services.pushNotifications.data

import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsRepository
import co.cyranex.cyranex.services.pushNotifications.domain.PushContentType

class PushNotificationsRepository : IPushNotificationsRepository {

    private var sessionLastPushContentType: PushContentType? = null

    override fun getSessionLastPushContentType(): PushContentType? = sessionLastPushContentType

    override fun storeLastPushContentType(pushContentType: PushContentType) {
        sessionLastPushContentType = pushContentType
    }
}
