// Stand-in for ObjectBox's Box (io.objectbox, whose native engine is not served for Arm): keeps the
// objects of one entity by id, each as its properties' stored values keyed by property id, and
// writes them all to the box's file after every change (Java serialization of the next id to give
// and the objects). Reading an object converts its values back and calls the entity's constructor
// that takes all its properties in order.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.QueryBuilder;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final File file;
    private long lastId;
    private TreeMap<Long, HashMap<Integer, Object>> objects = new TreeMap<>();
    private Constructor<T> constructor;
    @SuppressWarnings("rawtypes")
    private final Map<Integer, PropertyConverter> converters = new HashMap<>();

    @SuppressWarnings("unchecked")
    Box(BoxStore store, EntityInfo<T> entityInfo, File file) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file.toPath()))) {
                lastId = in.readLong();
                objects = (TreeMap<Long, HashMap<Integer, Object>>) in.readObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Puts the object under its id, or under the next id when its id is 0; returns that id. */
    public long put(T entity) {
        synchronized (store) {
            Transaction tx = new Transaction(this);
            long id = entityInfo.getCursorFactory().createCursor(tx, 0, store).put(entity);
            tx.commit();
            return id;
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            Transaction tx = new Transaction(this);
            boolean removed = objects.remove(id) != null;
            tx.commit();
            return removed;
        }
    }

    public void remove(long... ids) {
        synchronized (store) {
            Transaction tx = new Transaction(this);
            for (long id : ids) {
                objects.remove(id);
            }
            tx.commit();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The ids and stored values of the objects, in the order of their ids; for queries. */
    @Internal
    public TreeMap<Long, HashMap<Integer, Object>> objects() {
        synchronized (store) {
            return new TreeMap<>(objects);
        }
    }

    /** Makes the entity object of the stored values under id. */
    @Internal
    public T read(long id, Map<Integer, Object> values) {
        synchronized (store) {
            return make(id, values);
        }
    }

    private T make(long id, Map<Integer, Object> values) {
        Property<T>[] properties = entityInfo.getAllProperties();
        Object[] arguments = new Object[properties.length];
        try {
            for (int i = 0; i < properties.length; i++) {
                Property<T> property = properties[i];
                Object value = property.isId ? id : values.get(property.id);
                arguments[i] = property.converterClass == null ? value
                        : converter(property).convertToEntityProperty(value);
            }
            if (constructor == null) {
                Class<?>[] types = new Class<?>[properties.length];
                for (int i = 0; i < properties.length; i++) {
                    types[i] = properties[i].entityType();
                }
                constructor = entityInfo.getEntityClass().getDeclaredConstructor(types);
                constructor.setAccessible(true);
            }
            return constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + entityInfo.getEntityName() + " " + id, e);
        }
    }

    @SuppressWarnings("rawtypes")
    private PropertyConverter converter(Property<T> property) throws ReflectiveOperationException {
        PropertyConverter converter = converters.get(property.id);
        if (converter == null) {
            Constructor<? extends PropertyConverter> converterConstructor =
                    property.converterClass.getDeclaredConstructor();
            converterConstructor.setAccessible(true);
            converter = converterConstructor.newInstance();
            converters.put(property.id, converter);
        }
        return converter;
    }

    long store(long key, Map<Integer, Object> values) {
        long id = key != 0 ? key : lastId + 1;
        lastId = Math.max(lastId, id);
        objects.put(id, new HashMap<>(values));
        return id;
    }

    void write() {
        File written = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(written.toPath()))) {
            out.writeLong(lastId);
            out.writeObject(objects);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            Files.move(written.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
