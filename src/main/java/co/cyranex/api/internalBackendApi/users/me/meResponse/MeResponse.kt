/*
 * App-side result holding the converted user, without serialization annotations.
 */
package co.cyranex.api.internalBackendApi.users.me.meResponse

class MeResponse(val user: MeUserResponse)
