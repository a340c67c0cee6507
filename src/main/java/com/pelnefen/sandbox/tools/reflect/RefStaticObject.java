/*
 * Reads and writes one reflected static field whose access is opened at construction. The null
 * receiver in get and set relies on the field being static, and access failures are rethrown as
 * RuntimeException.
 */
package com.pelnefen.sandbox.tools.reflect;

import java.lang.reflect.Field;

/**
 * A static field of a class loaded by name.
 */
public class RefStaticObject<T> {
    private final Field field;

    RefStaticObject(Field field) {
        this.field = field;
        field.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        try {
            return (T) field.get(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void set(T value) {
        try {
            field.set(null, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
