/*
 * Firebase function call that sends a user to UpdateUser and expects no result value.
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.infra.serialization.CyraNexGsonProvider
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.core.extensions.convertToMap

private const val USER_DATA_KEY = "userData"

/**
 * The user becomes a map built with the app's Gson type adapters and is sent under the "userData"
 * key.
 */
class UpdateUserCall(user: User) : FirebaseFunctionCall<Unit>(
    FirebaseFunctionName.UpdateUser,
    Unit::class,
    mapOf(USER_DATA_KEY to user.convertToMap(CyraNexGsonProvider.cyraNexTypeAdapters))
)
