// Stand-in for ObjectBox's QueryBuilder (io.objectbox, whose native engine is not served for Arm):
// conditions on the stored values of a box's objects (a converted property is matched by its
// stored value); build() makes the query of all of them.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_INSENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** Objects whose stored string of the property equals value, letter case ignored. */
    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(values -> {
            Object stored = values.get(property.id);
            return stored instanceof String && ((String) stored).equalsIgnoreCase(value);
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions));
    }
}
