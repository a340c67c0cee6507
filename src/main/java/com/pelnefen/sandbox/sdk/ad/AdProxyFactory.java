/*
 * Creates ad objects from an SDK reached only through reflection wrappers, and bridges their
 * events to this package's listener interfaces. A create method builds the ad through its
 * reflected constructor. It then makes a dynamic Proxy implementing the SDK listener type and
 * registers it on the ad. The proxy hands every invocation to a dispatch method, which picks the
 * callback by method name and converts SDK info and error objects into LSBAdInfo and LSBAdError.
 * Callers must create first, then pass the returned object to the matching show method, which
 * ignores null.
 */
package com.pelnefen.sandbox.sdk.ad;

import android.content.Context;

import com.pelnefen.sandbox.sdk.ad.reflect.LetoAdInfoReflect;
import com.pelnefen.sandbox.sdk.ad.reflect.LetoErrorReflect;
import com.pelnefen.sandbox.sdk.ad.reflect.LetoFullVideoAdReflect;
import com.pelnefen.sandbox.sdk.ad.reflect.LetoFullVideoListenerType;
import com.pelnefen.sandbox.sdk.ad.reflect.LetoRewardedVideoAdReflect;
import com.pelnefen.sandbox.sdk.ad.reflect.LetoRewardedVideoListenerType;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AdProxyFactory {
    /**
     * Any Throwable from construction, proxy creation or listener registration yields null instead
     * of propagating.
     */
    public static Object createRewardedVideoAd(Context context, RewardedVideoAdListener listener) {
        try {
            Object rewardedVideoAd = LetoRewardedVideoAdReflect.ctor.newInstance(context);
            // The proxy uses the listener type's own class loader so the SDK interface resolves.
            // Every listener method the SDK calls on it ends in dispatchRewardedEvent.
            Object listenerProxy = Proxy.newProxyInstance(
                    LetoRewardedVideoListenerType.TYPE.getClassLoader(),
                    new Class<?>[]{LetoRewardedVideoListenerType.TYPE},
                    (proxy, method, args) -> dispatchRewardedEvent(listener, proxy, method, args));
            LetoRewardedVideoAdReflect.setAdListener.call(rewardedVideoAd, listenerProxy);
            return rewardedVideoAd;
        } catch (Throwable throwable) {
            return null;
        }
    }

    public static void showRewardedVideoAd(Object rewardedVideoAd) {
        if (rewardedVideoAd != null) {
            LetoRewardedVideoAdReflect.show.call(rewardedVideoAd);
        }
    }

    /**
     * Sets errMsg only when the argument's class is exactly the reflected error type. A subclass,
     * a null argument (its NullPointerException is caught) or a throwing getter leaves an
     * LSBAdError with no message set.
     */
    private static LSBAdError convertError(Object error) {
        LSBAdError adError = new LSBAdError();
        try {
            if (error.getClass() == LetoErrorReflect.TYPE) {
                adError.setErrMsg(LetoErrorReflect.getErrMsg.call(error));
            }
        } catch (Throwable throwable) {
        }
        return adError;
    }

    /**
     * Copies fields only when the class matches the reflected info type exactly. The getters run
     * in order inside one try, so one that throws leaves the earlier fields set and the rest at
     * their defaults. A null argument gives an all-default LSBAdInfo.
     */
    private static LSBAdInfo convertInfo(Object info) {
        LSBAdInfo adInfo = new LSBAdInfo();
        try {
            if (info.getClass() == LetoAdInfoReflect.TYPE) {
                adInfo.setAdPlatform(LetoAdInfoReflect.getAdPlatform.call(info));
                adInfo.setAdPlatformId(LetoAdInfoReflect.getAdPlatformId.call(info));
                adInfo.setAdAppId(LetoAdInfoReflect.getAdAppId.call(info));
                adInfo.setAdPlaceId(LetoAdInfoReflect.getAdPlaceId.call(info));
                adInfo.setAdSourceId(LetoAdInfoReflect.getAdSourceId.call(info));
                adInfo.setAdSourceName(LetoAdInfoReflect.getAdSourceName.call(info));
                adInfo.setAdSourceTag(LetoAdInfoReflect.getAdSourceTag.call(info));
                adInfo.setEcpm(LetoAdInfoReflect.getEcpm.call(info));
                adInfo.setRequestTag(LetoAdInfoReflect.getRequestTag.call(info));
                adInfo.setRewardName(LetoAdInfoReflect.getRewardName.call(info));
                adInfo.setRewardNumber(LetoAdInfoReflect.getRewardNumber.call(info));
                adInfo.setAdSourceIndex(LetoAdInfoReflect.getAdSourceIndex.call(info));
                adInfo.setDefault(LetoAdInfoReflect.isDefault.call(info));
                adInfo.setVideoPlayEnd(LetoAdInfoReflect.isVideoPlayEnd.call(info));
                adInfo.setSelfRender(LetoAdInfoReflect.isSelfRender.call(info));
            }
        } catch (Throwable throwable) {
        }
        return adInfo;
    }

    /**
     * Matches on the method name only, so parameter types are not checked and args[0] is taken as
     * the info or error object. The SDK's onReward maps to onRewardedVideoAdReward. A null
     * listener or any other name does nothing, and the method returns null.
     */
    private static Object dispatchRewardedEvent(final RewardedVideoAdListener listener, Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if (listener != null) {
            if ("onRewardedVideoAdLoaded".equals(methodName)) {
                listener.onRewardedVideoAdLoaded(convertInfo(args[0]));
            } else if ("onRewardedVideoAdShow".equals(methodName)) {
                listener.onRewardedVideoAdShow(convertInfo(args[0]));
            } else if ("onRewardedVideoAdClicked".equals(methodName)) {
                listener.onRewardedVideoAdClicked(convertInfo(args[0]));
            } else if ("onRewardedVideoAdClosed".equals(methodName)) {
                listener.onRewardedVideoAdClosed(convertInfo(args[0]));
            } else if ("onRewardedVideoAdFailed".equals(methodName)) {
                listener.onRewardedVideoAdFailed(convertError(args[0]));
            } else if ("onReward".equals(methodName)) {
                listener.onRewardedVideoAdReward();
            }
        }
        return null;
    }

    /**
     * Same construction as createRewardedVideoAd but with the full-video types; it returns null on
     * any Throwable.
     */
    public static Object createFullVideoAd(Context context, FullVideoAdListener listener) {
        try {
            Object fullVideoAd = LetoFullVideoAdReflect.ctor.newInstance(context);
            Object listenerProxy = Proxy.newProxyInstance(
                    LetoFullVideoListenerType.TYPE.getClassLoader(),
                    new Class<?>[]{LetoFullVideoListenerType.TYPE},
                    (proxy, method, args) -> dispatchFullVideoEvent(listener, proxy, method, args));
            LetoFullVideoAdReflect.setAdListener.call(fullVideoAd, listenerProxy);
            return fullVideoAd;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Mirrors dispatchRewardedEvent for the full-video callbacks, with onReward becoming
     * onFullVideoAdReward.
     */
    private static Object dispatchFullVideoEvent(final FullVideoAdListener listener, Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if (listener != null) {
            if ("onFullVideoAdLoaded".equals(methodName)) {
                listener.onFullVideoAdLoaded(convertInfo(args[0]));
            } else if ("onFullVideoAdShow".equals(methodName)) {
                listener.onFullVideoAdShow(convertInfo(args[0]));
            } else if ("onFullVideoAdClicked".equals(methodName)) {
                listener.onFullVideoAdClicked(convertInfo(args[0]));
            } else if ("onFullVideoAdClosed".equals(methodName)) {
                listener.onFullVideoAdClosed(convertInfo(args[0]));
            } else if ("onFullVideoAdFailed".equals(methodName)) {
                listener.onFullVideoAdFailed(convertError(args[0]));
            } else if ("onReward".equals(methodName)) {
                listener.onFullVideoAdReward();
            }
        }
        return null;
    }

    /**
     * A null ad, as returned by a failed create, is ignored.
     */
    public static void showFullVideoAd(Object fullVideoAd) {
        if (fullVideoAd != null) {
            LetoFullVideoAdReflect.show.call(fullVideoAd);
        }
    }
}
