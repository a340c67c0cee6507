package com.pelnefen.sandbox.tools.reflect;

import java.lang.reflect.Method;

/**
 * An instance method of a class loaded by name.
 */
public class RefMethod<T> {
    private final Method method;

    RefMethod(Method method) {
        this.method = method;
        method.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        // receiver must be an instance of the reflected class. A null receiver makes Method.invoke
        // throw NullPointerException.
        return (T) RefStaticMethod.invoke(method, receiver, args);
    }
}
