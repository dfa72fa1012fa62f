package com.norbenia.projectframe.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the answer key whose value {@link com.norbenia.projectframe.utils.ResultUtils#mapToBean}
 * puts into the marked field; where several keys are named, the first present one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SetValue {
    String[] value();
}
