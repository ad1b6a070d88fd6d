/*
 * Maps LocationPermissionStatus to and from a bare int: serialize writes value.intValue and
 * deserialize passes the decoded int to getByIntValueOrDefault, so an unknown number falls back to
 * that method's default.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocationPermissionStatusSerializer : KSerializer<LocationPermissionStatus> {
    override fun deserialize(decoder: Decoder): LocationPermissionStatus {
        return LocationPermissionStatus.getByIntValueOrDefault(decoder.decodeInt())
    }

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("LocationPermissionStatus")

    /**
     * Only the int is written, so intValue numbers must stay in step with getByIntValueOrDefault
     * for values to round-trip.
     */
    override fun serialize(encoder: Encoder, value: LocationPermissionStatus) {
        encoder.encodeInt(value.intValue)
    }
}
