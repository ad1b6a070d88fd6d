// Stand-in for ObjectBox's Transaction (io.objectbox, whose native engine is not served for Arm): one
// change to a box; commit() writes the box's file.
package io.objectbox;

public class Transaction {

    final Box<?> box;

    Transaction(Box<?> box) {
        this.box = box;
    }

    void commit() {
        box.write();
    }
}
