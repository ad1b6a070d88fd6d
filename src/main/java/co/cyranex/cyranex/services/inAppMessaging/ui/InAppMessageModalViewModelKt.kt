package co.cyranex.cyranex.services.inAppMessaging.ui
