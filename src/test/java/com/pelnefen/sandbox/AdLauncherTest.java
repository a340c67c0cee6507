/*
 * Checks that AdLauncher asks for AdLoadingActivity with the right ad type, and that the activity
 * reports each ad step to the listener it was given. The engine is started on the Robolectric
 * application before each test. The test then starts the requested activity itself and idles until
 * it finishes. The no-fill message is reset to null after each test so it cannot carry over. Every
 * callback becomes a string in heard, so a whole sequence is checked with one list comparison.
 */
package com.pelnefen.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanravan.minigame.TestSupport;
import com.mgc.leto.game.base.sdk.LetoAdSdk;
import com.pelnefen.sandbox.engine.LSBEngine;
import com.pelnefen.sandbox.sdk.AdLauncher;
import com.pelnefen.sandbox.sdk.ad.AdLoadingActivity;
import com.pelnefen.sandbox.sdk.ad.ILSBFullVideoAdRemoteListener;
import com.pelnefen.sandbox.sdk.ad.ILSBVideoAdRemoteListener;
import com.pelnefen.sandbox.sdk.ad.LSBAdError;
import com.pelnefen.sandbox.sdk.ad.LSBAdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLauncherTest {
    /**
     * Shared by both listeners; JUnit makes a new test instance for each method, so each test
     * starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private Application app;

    @Before
    public void startEngine() {
        app = RuntimeEnvironment.getApplication();
        LSBEngine.get().start(app);
    }

    @After
    public void fillAds() {
        LetoAdSdk.setNoFill(null);
    }

    /**
     * Flattens ad info as event:platform/rewardName x rewardNumber/ecpm; for example, platform
     * stub, reward coin, 10 and ecpm 1.5 give loaded:stub/coinx10/1.5.
     */
    private String info(String event, LSBAdInfo info) {
        return event + ":" + info.getAdPlatform() + "/" + info.getRewardName() + "x" + info.getRewardNumber() + "/" + info.getEcpm();
    }

    /**
     * Both listeners use the same prefixes, so the rewarded and full-video tests expect identical
     * sequences and differ only in which listener receives them.
     */
    private final ILSBVideoAdRemoteListener rewardedListener = new ILSBVideoAdRemoteListener.Stub() {
        public void onRewardedVideoAdClicked(LSBAdInfo adInfo) { heard.add(info("clicked", adInfo)); }
        public void onRewardedVideoAdClosed(LSBAdInfo adInfo) { heard.add(info("closed", adInfo)); }
        public void onRewardedVideoAdFailed(LSBAdError adError) { heard.add("failed:" + adError.getErrMsg()); }
        public void onRewardedVideoAdLoaded(LSBAdInfo adInfo) { heard.add(info("loaded", adInfo)); }
        public void onRewardedVideoAdReward() { heard.add("reward"); }
        public void onRewardedVideoAdShow(LSBAdInfo adInfo) { heard.add(info("show", adInfo)); }
    };

    private final ILSBFullVideoAdRemoteListener fullListener = new ILSBFullVideoAdRemoteListener.Stub() {
        public void onFullVideoAdClicked(LSBAdInfo adInfo) { heard.add(info("clicked", adInfo)); }
        public void onFullVideoAdClosed(LSBAdInfo adInfo) { heard.add(info("closed", adInfo)); }
        public void onFullVideoAdFailed(LSBAdError adError) { heard.add("failed:" + adError.getErrMsg()); }
        public void onFullVideoAdLoaded(LSBAdInfo adInfo) { heard.add(info("loaded", adInfo)); }
        public void onFullVideoAdReward() { heard.add("reward"); }
        public void onFullVideoAdShow(LSBAdInfo adInfo) { heard.add(info("show", adInfo)); }
    };

    /** Does the host's part: starts the activity that the launcher asked for. */
    private AdLoadingActivity startRequestedActivity(int expectedType) {
        // Takes the activity start that the launcher requested on the application and checks its
        // class and EXTRA_AD_TYPE, which reads -1 when the extra is absent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AdLoadingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expectedType, intent.getIntExtra(AdLoadingActivity.EXTRA_AD_TYPE, -1));
        AdLoadingActivity activity = Robolectric.buildActivity(AdLoadingActivity.class, intent).setup().get();
        // The assertions after this call expect every callback to have arrived by the time the
        // activity is finishing.
        TestSupport.idleUntil(activity::isFinishing);
        return activity;
    }

    @Test
    public void rewardedAdReportsEachStepWithItsInfoThenFinishes() throws Exception {
        AdLauncher.getInstance().showVideoAd(rewardedListener);
        startRequestedActivity(AdLoadingActivity.TYPE_REWARDED_VIDEO);
        assertEquals(Arrays.asList("loaded:stub/coinx10/1.5", "show:stub/coinx10/1.5", "reward", "closed:stub/coinx10/1.5"), heard);
    }

    @Test
    public void unfilledAdReportsItsMessageThenFinishes() throws Exception {
        // With a no-fill message set, only a failure carrying that message is expected, with no
        // loaded or closed step.
        LetoAdSdk.setNoFill("no ad to show");
        AdLauncher.getInstance().showVideoAd(rewardedListener);
        startRequestedActivity(AdLoadingActivity.TYPE_REWARDED_VIDEO);
        assertEquals(Arrays.asList("failed:no ad to show"), heard);
    }

    @Test
    public void fullVideoAdGoesToTheFullVideoListener() throws Exception {
        AdLauncher.getInstance().showFullVideoAd(fullListener);
        AdLoadingActivity activity = startRequestedActivity(AdLoadingActivity.TYPE_FULL_VIDEO);
        assertEquals(Arrays.asList("loaded:stub/coinx10/1.5", "show:stub/coinx10/1.5", "reward", "closed:stub/coinx10/1.5"), heard);
        // The full-video path must also end with the activity finishing, which idleUntil already
        // waited for.
        assertTrue(activity.isFinishing());
    }
}
