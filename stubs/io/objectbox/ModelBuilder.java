// Stand-in for ObjectBox's ModelBuilder (io.objectbox, whose native engine is not served for Arm):
// the generated MyObjectBox describes its entities and their properties here; build() hands the
// description on as plain text lines (UTF-8), which the store keeps in its directory as "model.txt"
// beside the box files, naming the property ids that they hold.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {

    private final StringBuilder text = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return line("lastEntityId " + id + ":" + uid);
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return line("lastIndexId " + id + ":" + uid);
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return line("lastRelationId " + id + ":" + uid);
    }

    public EntityBuilder entity(String name) {
        line("entity " + name);
        return new EntityBuilder();
    }

    public byte[] build() {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    private ModelBuilder line(String line) {
        text.append(line).append('\n');
        return this;
    }

    public class EntityBuilder {

        public EntityBuilder id(int id, long uid) {
            line("  id " + id + ":" + uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line("  lastPropertyId " + id + ":" + uid);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line("  property " + name + " type " + type);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return line("end");
        }
    }

    public class PropertyBuilder {

        public PropertyBuilder id(int id, long uid) {
            line("    id " + id + ":" + uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("    flags " + flags);
            return this;
        }
    }
}
