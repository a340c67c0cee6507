/*
 * Wraps a reflected constructor, opening its access once when it is created, and builds new
 * instances from it.
 */
package com.pelnefen.sandbox.tools.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * A constructor of a class loaded by name.
 */
public class RefConstructor<T> {
    private final Constructor<?> constructor;

    RefConstructor(Constructor<?> constructor) {
        this.constructor = constructor;
        constructor.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            // An exception thrown by the constructor itself passes through
            // RefStaticMethod.unchecked; any other reflection failure is wrapped in a
            // RuntimeException.
            return (T) constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw RefStaticMethod.unchecked(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
