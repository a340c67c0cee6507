/*
 * Wraps a reflected static method, and holds the invoke and unchecked helpers that RefMethod and
 * RefConstructor also use.
 */
package com.pelnefen.sandbox.tools.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A static method of a class loaded by name.
 */
public class RefStaticMethod<T> {
    private final Method method;

    RefStaticMethod(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    public T call(Object... args) {
        return (T) invoke(method, null, args);
    }

    /**
     * Invokes the method; whatever it throws reaches the caller unchecked.
     */
    static Object invoke(Method method, Object receiver, Object[] args) {
        try {
            return method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A RuntimeException is returned unchanged for the caller to throw and an Error is thrown
     * directly. A checked exception is wrapped, so an IOException from the target method arrives
     * as a RuntimeException with that IOException as its cause.
     */
    static RuntimeException unchecked(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(cause);
    }
}
