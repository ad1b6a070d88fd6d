/*
 * Kinds of push content that can be recorded; Marketing only.
 */
package co.cyranex.cyranex.services.pushNotifications.domain

enum class PushContentType {
    Marketing
}
