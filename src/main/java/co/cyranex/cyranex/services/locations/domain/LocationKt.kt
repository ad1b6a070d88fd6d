package co.cyranex.cyranex.services.locations.domain
