package co.cyranex.cyranex.services.personalFeed.domain

/**
 * JSON key that names an item's type, private to this file.
 */
private const val TYPE_JSON_KEY = "type"
