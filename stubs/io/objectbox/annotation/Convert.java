// Stand-in for ObjectBox's @Convert (io.objectbox, whose native engine is not served for Arm): a
// property stored as dbType through the given PropertyConverter.
package io.objectbox.annotation;

import io.objectbox.converter.PropertyConverter;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Convert {
    @SuppressWarnings("rawtypes")
    Class<? extends PropertyConverter> converter();

    Class<?> dbType();
}
