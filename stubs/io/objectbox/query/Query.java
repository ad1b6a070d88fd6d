// Stand-in for ObjectBox's Query (io.objectbox, whose native engine is not served for Arm): finds the
// objects of a box whose stored values meet all the conditions, in the order of their ids.
package io.objectbox.query;

import io.objectbox.Box;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> {

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions) {
        this.box = box;
        this.conditions = conditions;
    }

    public T findFirst() {
        for (Map.Entry<Long, HashMap<Integer, Object>> object : box.objects().entrySet()) {
            if (matches(object.getValue())) {
                return box.read(object.getKey(), object.getValue());
            }
        }
        return null;
    }

    public long[] findIds() {
        return box.objects().entrySet().stream()
                .filter(object -> matches(object.getValue()))
                .mapToLong(Map.Entry::getKey)
                .toArray();
    }

    private boolean matches(Map<Integer, Object> values) {
        for (Predicate<Map<Integer, Object>> condition : conditions) {
            if (!condition.test(values)) {
                return false;
            }
        }
        return true;
    }
}
