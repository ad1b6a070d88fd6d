package co.cyranex.cyranex.services.inAppContent.domain
