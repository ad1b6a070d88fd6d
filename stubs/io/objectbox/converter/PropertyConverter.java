// Stand-in for ObjectBox's PropertyConverter (io.objectbox, whose native engine is not served for
// Arm): turns an entity's property into the value that the box stores, and back.
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
