// Stand-in for ObjectBox's @Entity (io.objectbox, whose native engine is not served for Arm): marks a
// class whose objects a box keeps; ObjectBox's own annotation processor reads it at build time.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
