/*
 * Lets ObjectBox store a Coordinate property as a String column. Both directions use the dbFormat
 * and coordinateFromDbFormat extensions, so stored text and parsed coordinates share one format.
 */
package co.cyranex.cyranex.services.database.data

import co.cyranex.cyranex.utils.extensions.coordinateFromDbFormat
import co.cyranex.cyranex.utils.extensions.dbFormat
import co.cyranex.core.common.Coordinate
import io.objectbox.converter.PropertyConverter

internal class CoordinatePropertyConverter : PropertyConverter<Coordinate, String> {
    override fun convertToEntityProperty(databaseValue: String?): Coordinate? {
        return databaseValue.coordinateFromDbFormat
    }

    override fun convertToDatabaseValue(entityProperty: Coordinate): String {
        return entityProperty.dbFormat
    }
}
