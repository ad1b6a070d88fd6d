/*
 * Declares a Throwable with no message, named for unknown HYP action types.
 */
package co.cyranex.cyranex.services.notifications.domain

class UnknownHYPActionTypeException: Throwable()
