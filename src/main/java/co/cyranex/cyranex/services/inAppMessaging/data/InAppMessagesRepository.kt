package co.cyranex.cyranex.services.inAppMessaging.data

/**
 * Renaming these keys orphans values already stored under the old names.
 */
private const val MARKETING_MESSAGE_LIMIT_PERSISTENCE_KEY = "marketingMessageLimit"
private const val INTERACTED_MESSAGES_IDS_PERSISTENCE_KEY = "interactedMessagesIdsPersistenceKey"

private const val TAG = "InAppMessagesRepository"
