/*
 * Declares one suspending update of a User, callable only from coroutines.
 */
package co.cyranex.cyranex.services.user.data

interface IUserApi {
    suspend fun updateUser(user: User)
}
