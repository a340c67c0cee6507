/*
 * Mirrors the SDK's LetoAdError class by name, keeping only a handle that reads its error message
 * string.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import com.pelnefen.sandbox.tools.reflect.RefClass;
import com.pelnefen.sandbox.tools.reflect.RefMethod;

public class LetoErrorReflect {
    public static Class<?> TYPE = RefClass.load(LetoErrorReflect.class, "com.mgc.leto.game.base.sdk.LetoAdError");

    public static RefMethod<String> getErrMsg;
}
