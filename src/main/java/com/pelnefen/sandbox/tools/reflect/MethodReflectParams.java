package com.pelnefen.sandbox.tools.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Parameter types, by class name, of the reflected method or constructor named by the annotated
 * field; used when a parameter type is itself only known by name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MethodReflectParams {
    /**
     * Names as Class.forName takes them. MethodParams wins when both are present, and a name that
     * fails to load leaves the field null.
     */
    String[] value();
}
