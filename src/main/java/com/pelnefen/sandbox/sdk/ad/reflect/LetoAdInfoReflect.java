/*
 * Mirrors the SDK's LetoAdInfo class by name, so callers can read an ad result's platform, reward,
 * placement, source, eCPM and playback flags through typed handles instead of direct calls.
 */
package com.pelnefen.sandbox.sdk.ad.reflect;

import com.pelnefen.sandbox.tools.reflect.RefClass;
import com.pelnefen.sandbox.tools.reflect.RefMethod;

public class LetoAdInfoReflect {
    /**
     * TYPE holds the Class that RefClass.load returns for this name. The handles below are
     * declared but not assigned in this class, so their values come from that load step.
     */
    public static Class<?> TYPE = RefClass.load(LetoAdInfoReflect.class, "com.mgc.leto.game.base.sdk.LetoAdInfo");

    public static RefMethod<String> getAdPlatform;
    public static RefMethod<Integer> getAdPlatformId;
    public static RefMethod<String> getAdAppId;
    public static RefMethod<Integer> getRewardNumber;
    public static RefMethod<String> getRewardName;
    public static RefMethod<String> getAdPlaceId;
    public static RefMethod<Boolean> isDefault;
    public static RefMethod<String> getAdSourceId;
    public static RefMethod<String> getAdSourceName;
    public static RefMethod<String> getAdSourceTag;
    public static RefMethod<Double> getEcpm;
    public static RefMethod<String> getRequestTag;
    public static RefMethod<Integer> getAdSourceIndex;
    public static RefMethod<Boolean> isVideoPlayEnd;
    public static RefMethod<Boolean> isSelfRender;
}
