// Stand-in for ObjectBox's CursorFactory (io.objectbox, whose native engine is not served for Arm):
// makes the generated Cursor of an entity for a transaction.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
