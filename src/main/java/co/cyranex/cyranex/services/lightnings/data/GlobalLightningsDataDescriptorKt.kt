package co.cyranex.cyranex.services.lightnings.data
