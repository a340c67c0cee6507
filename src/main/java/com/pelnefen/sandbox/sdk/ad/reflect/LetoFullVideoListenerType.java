/*
 * Loads the SDK's full-video listener interface by name and keeps its Class in TYPE.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import com.pelnefen.sandbox.tools.reflect.RefClass;

public class LetoFullVideoListenerType {
    public static Class<?> TYPE = RefClass.load(LetoFullVideoListenerType.class, "com.mgc.leto.game.base.sdk.LetoFullVideoListener");
}
