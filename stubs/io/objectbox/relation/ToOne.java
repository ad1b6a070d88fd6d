// Stand-in for ObjectBox's ToOne (io.objectbox, whose native engine is not served for Arm): only its
// name is used, by ObjectBox's annotation processor, which looks the relation types up before it
// reads an entity; the app's entity has no relations.
package io.objectbox.relation;

public class ToOne<TARGET> {
}
