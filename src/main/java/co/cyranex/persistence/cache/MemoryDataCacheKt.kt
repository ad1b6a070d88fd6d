package co.cyranex.persistence.cache
