/*
 * Contract for supplying the current user's identifier as a string.
 */
package co.cyranex.cyranex.services.user.domain

interface IUserIdProvider {
    fun getUserId(): String
}
