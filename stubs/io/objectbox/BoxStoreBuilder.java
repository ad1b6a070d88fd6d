// Stand-in for ObjectBox's BoxStoreBuilder (io.objectbox, whose native engine is not served for
// Arm): takes the generated model and entities, and places the store under the app's files dir
// (files/objectbox/objectbox), where ObjectBox's Android builder puts it.
package io.objectbox;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BoxStoreBuilder {

    private final byte[] model;
    private final List<EntityInfo<?>> entityInfos = new ArrayList<>();
    private File directory;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfos.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Context context) {
        directory = new File(new File(context.getFilesDir(), "objectbox"), "objectbox");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(Objects.requireNonNull(directory, "androidContext() is not set"), model, entityInfos);
    }
}
