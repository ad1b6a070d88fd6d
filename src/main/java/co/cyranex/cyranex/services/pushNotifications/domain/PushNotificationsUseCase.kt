package co.cyranex.cyranex.services.pushNotifications.domain

class PushNotificationsUseCase(private val pushNotificationsRepository: IPushNotificationsRepository) : IPushNotificationsUseCase {

    /**
     * Read once at construction. Later stores do not change what this use case returns.
     */
    private val sessionLastPushContentType: PushContentType? =
        pushNotificationsRepository.getSessionLastPushContentType()

    override fun getSessionLastPushContentType(): PushContentType? = sessionLastPushContentType

    override fun storeLastPushContentType(pushContentType: PushContentType) =
        pushNotificationsRepository.storeLastPushContentType(pushContentType)
}
