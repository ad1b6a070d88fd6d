// Stand-in for ObjectBox's BoxStore (io.objectbox, whose native engine is not served for Arm): a
// directory with one file per box and the model ("model.txt"); boxFor gives the box of an entity
// class, which loads its file when first asked for.
package io.objectbox;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStore {

    private final File directory;
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(File directory, byte[] model, List<EntityInfo<?>> entityInfos) {
        this.directory = directory;
        for (EntityInfo<?> entityInfo : entityInfos) {
            this.entityInfos.put(entityInfo.getEntityClass(), entityInfo);
        }
        try {
            Files.createDirectories(directory.toPath());
            Files.write(new File(directory, "model.txt").toPath(), model);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> entityInfo = (EntityInfo<T>) entityInfos.get(entityClass);
            if (entityInfo == null) {
                throw new IllegalArgumentException(entityClass + " is not an entity of this store");
            }
            box = new Box<>(this, entityInfo, new File(directory, entityInfo.getDbName() + ".box"));
            boxes.put(entityClass, box);
        }
        return box;
    }
}
