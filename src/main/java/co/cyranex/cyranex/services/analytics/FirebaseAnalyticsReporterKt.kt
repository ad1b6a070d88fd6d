package co.cyranex.cyranex.services.analytics
