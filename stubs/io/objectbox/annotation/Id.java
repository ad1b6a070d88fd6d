// Stand-in for ObjectBox's @Id (io.objectbox, whose native engine is not served for Arm): marks the
// long property that holds an object's id; 0 means new, and put assigns the next id. ObjectBox's
// annotation processor reads assignable (whether the app may choose ids), which stays false.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}
