/*
 * Converts the persisted legacy user record into the current User shape and marks the result as
 * persistence version 1 under a fixed storage key.
 */
package co.cyranex.cyranex.services.user.data.migrations

import co.cyranex.cyranex.services.user.data.User
import co.cyranex.cyranex.services.user.data.UserLegacy
import co.cyranex.persistence.dataPersistor.DataMigrationProvider

class User0To1MigrationProvider : DataMigrationProvider<UserLegacy, User>() {
    override val dataKey = "UserPersistenceKey"
    override val targetPersistenceVersion = 1
    override fun migrate(oldValue: UserLegacy): User = oldValue.toUser()
}
