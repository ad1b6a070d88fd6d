// Stand-in for ObjectBox's PropertyType (io.objectbox, whose native engine is not served for Arm):
// the stored types of the properties that the model names, with the numbers of the model file
// (objectbox-models/default.json).
package io.objectbox.model;

public final class PropertyType {
    public static final int Long = 6;
    public static final int String = 9;

    private PropertyType() {
    }
}
