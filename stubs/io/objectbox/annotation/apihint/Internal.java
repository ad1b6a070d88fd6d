// Stand-in for ObjectBox's @Internal API hint (io.objectbox, whose native engine is not served for
// Arm): marks members that only ObjectBox's generated code uses.
package io.objectbox.annotation.apihint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Internal {
}
