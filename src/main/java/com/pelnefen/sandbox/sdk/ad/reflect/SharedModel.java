/*
 * Reaches the static Boolean field prefer_sandbox_ad of the SDK's MGCSharedModel class by name,
 * through a static-object handle.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import com.pelnefen.sandbox.tools.reflect.RefClass;
import com.pelnefen.sandbox.tools.reflect.RefStaticObject;

public class SharedModel {
    public static Class<?> TYPE = RefClass.load(SharedModel.class, "com.mgc.leto.game.base.mgc.model.MGCSharedModel");

    public static RefStaticObject<Boolean> prefer_sandbox_ad;
}
