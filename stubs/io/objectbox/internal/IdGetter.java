// Stand-in for ObjectBox's IdGetter (io.objectbox, whose native engine is not served for Arm): reads
// an object's id, as the generated EntityInfo implements it.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
