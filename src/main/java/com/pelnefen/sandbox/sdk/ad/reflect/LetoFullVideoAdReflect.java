/*
 * Mirrors the SDK's full-screen video ad class by name. ctor takes a Context, setAdListener takes
 * the SDK's full-video listener, and show has its own handle.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import android.content.Context;

import com.pelnefen.sandbox.tools.reflect.MethodParams;
import com.pelnefen.sandbox.tools.reflect.MethodReflectParams;
import com.pelnefen.sandbox.tools.reflect.RefClass;
import com.pelnefen.sandbox.tools.reflect.RefConstructor;
import com.pelnefen.sandbox.tools.reflect.RefMethod;

public class LetoFullVideoAdReflect {
    public static Class<?> TYPE = RefClass.load(LetoFullVideoAdReflect.class, "com.mgc.leto.game.base.sdk.LetoFullVideoAd");

    /**
     * The parameter type is given as a class name string because the listener interface is reached
     * only by name; LetoFullVideoListenerType loads that same name.
     */
    @MethodReflectParams("com.mgc.leto.game.base.sdk.LetoFullVideoListener")
    public static RefMethod<Void> setAdListener;
    @MethodParams(Context.class)
    public static RefConstructor<Object> ctor;
    public static RefMethod<Void> show;
}
