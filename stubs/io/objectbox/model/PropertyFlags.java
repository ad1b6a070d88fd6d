// Stand-in for ObjectBox's PropertyFlags (io.objectbox, whose native engine is not served for Arm):
// the flags that the model sets on properties (the id one as in objectbox-models/default.json).
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NON_PRIMITIVE_TYPE = 2;

    private PropertyFlags() {
    }
}
