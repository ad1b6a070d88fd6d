package co.cyranex.core.serialization
