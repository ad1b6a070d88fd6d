package co.cyranex.cyranex.services.pushNotifications.domain

class PushNotificationsUseCase(private val pushNotificationsRepository: IPushNotificationsRepository) : IPushNotificationsUseCase {

    /**
     * Read from the repository on each call, so a store is seen by the next read.
     */
    override fun getSessionLastPushContentType(): PushContentType? =
        pushNotificationsRepository.getSessionLastPushContentType()

    override fun storeLastPushContentType(pushContentType: PushContentType) =
        pushNotificationsRepository.storeLastPushContentType(pushContentType)
}
