/*
 * Loads the SDK's reward-video listener interface by name and keeps its Class in TYPE.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import com.pelnefen.sandbox.tools.reflect.RefClass;

public class LetoRewardedVideoListenerType {
    public static Class<?> TYPE = RefClass.load(LetoRewardedVideoListenerType.class, "com.mgc.leto.game.base.sdk.LetoRewardVideoListener");
}
