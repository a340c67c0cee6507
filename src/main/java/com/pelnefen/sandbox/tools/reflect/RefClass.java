/*
 * Binds a mirror class to a target class that is loaded by name. load goes through the mirror's
 * static fields and, based on each field's type, stores a RefMethod, RefStaticMethod,
 * RefConstructor or RefStaticObject wrapping the target member of the same name. MethodParams or
 * MethodReflectParams on a field choose the parameter types. Fields of any other type are skipped,
 * and a failed lookup is logged for that field alone, so the remaining fields are still bound.
 */
package com.pelnefen.sandbox.tools.reflect;

import com.pelnefen.sandbox.tools.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fills the static Ref* fields of a mirror class with the members of the same name of a class
 * that is only known by name.
 */
public final class RefClass {
    private static final String TAG = "RefClass";

    private RefClass() {
    }

    /**
     * Returns the loaded class, or null (every field left null) when it is absent. A member that
     * is not found leaves its field null.
     */
    public static Class<?> load(Class<?> mirror, String className) {
        Class<?> type;
        try {
            // Class.forName loads and initializes the class with the caller's loader; any
            // Throwable, including a linkage error, is treated as the class being absent.
            type = Class.forName(className);
        } catch (Throwable e) {
            Logger.e(TAG, "class not found: " + className);
            return null;
        }
        for (Field field : mirror.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Class<?> refType = field.getType();
                Object ref = null;
                if (refType == RefMethod.class) {
                    ref = new RefMethod<>(findMethod(type, field));
                } else if (refType == RefStaticMethod.class) {
                    ref = new RefStaticMethod<>(findMethod(type, field));
                } else if (refType == RefConstructor.class) {
                    Class<?>[] params = paramTypes(field);
                    // An unannotated field gets the no-argument constructor.
                    // getDeclaredConstructor searches only the target class itself, not its
                    // superclasses.
                    ref = new RefConstructor<>(type.getDeclaredConstructor(params == null ? new Class<?>[0] : params));
                } else if (refType == RefStaticObject.class) {
                    ref = new RefStaticObject<>(type.getDeclaredField(field.getName()));
                }
                if (ref != null) {
                    // Mirror fields may be private, so access is opened before the set; the null
                    // receiver works because only static fields get this far.
                    field.setAccessible(true);
                    field.set(null, ref);
                }
            } catch (Throwable e) {
                Logger.e(TAG, "member not found: " + className + "." + field.getName());
            }
        }
        return type;
    }

    /**
     * MethodParams wins when both annotations are present. Returning null means there is no
     * annotation, which findMethod takes to mean any parameter list.
     */
    private static Class<?>[] paramTypes(Field field) throws ClassNotFoundException {
        MethodParams params = field.getAnnotation(MethodParams.class);
        if (params != null) {
            return params.value();
        }
        MethodReflectParams reflectParams = field.getAnnotation(MethodReflectParams.class);
        if (reflectParams == null) {
            return null;
        }
        Class<?>[] types = new Class<?>[reflectParams.value().length];
        for (int i = 0; i < types.length; i++) {
            types[i] = Class.forName(reflectParams.value()[i]);
        }
        return types;
    }

    /**
     * Searches the target class and then each superclass in turn, returning the first declared
     * method with the field's name and matching parameter types. For example, an unannotated field
     * named foo binds whichever foo overload getDeclaredMethods lists first.
     */
    private static Method findMethod(Class<?> type, Field field) throws ReflectiveOperationException {
        Class<?>[] params = paramTypes(field);
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(field.getName())
                        && (params == null || java.util.Arrays.equals(params, method.getParameterTypes()))) {
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(field.getName());
    }
}
