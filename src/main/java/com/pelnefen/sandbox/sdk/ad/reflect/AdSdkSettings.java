/*
 * Binds to the Leto ad SDK class by name and keeps a static handle for its setDisableLoadingDialog
 * method, which takes one boolean.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import com.pelnefen.sandbox.tools.reflect.MethodParams;
import com.pelnefen.sandbox.tools.reflect.RefClass;
import com.pelnefen.sandbox.tools.reflect.RefStaticMethod;

public class AdSdkSettings {
    public static Class<?> TYPE = RefClass.load(AdSdkSettings.class, "com.mgc.leto.game.base.sdk.LetoAdSdk");

    @MethodParams(boolean.class)
    public static RefStaticMethod<Void> setDisableLoadingDialog;
}
