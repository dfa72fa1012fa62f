/*
 * Runtime field annotation that carries an array of names.
 */
package app.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets reflection read it.
 */
@Retention(
        RetentionPolicy.RUNTIME
)
@Target({ElementType.FIELD})
public @interface FieldNames {
    // Required, since there is no default.
    String[] value();
}
