package co.cyranex.cyranex.services.database.domain
