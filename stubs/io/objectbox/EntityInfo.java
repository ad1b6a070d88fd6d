// Stand-in for ObjectBox's EntityInfo (io.objectbox, whose native engine is not served for Arm): what
// the generated Entity_ class tells a box about its entity: class, name, properties and cursor.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    int getEntityId();

    Class<T> getEntityClass();

    String getDbName();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
