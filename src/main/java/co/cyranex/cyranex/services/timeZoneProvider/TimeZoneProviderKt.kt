package co.cyranex.cyranex.services.timeZoneProvider
