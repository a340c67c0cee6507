/*
 * Hosts one video ad in a full-screen activity and relays its events to another process. onCreate
 * reads the ad type and a Bundle holding a binder from the intent. It wraps the binder as the
 * matching remote listener, then asks AdProxyFactory to create and show the ad, with this activity
 * as the local listener. Each callback from the ad is forwarded over the binder, and a remote
 * failure is only logged. Show callbacks hide the loading panel, and close or failure callbacks
 * end the task.
 */
package com.pelnefen.sandbox.sdk.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelnefen.sandbox.sdk.ad.reflect.AdSdkSettings;
import com.pelnefen.sandbox.tools.Logger;
import com.pelnefen.sandbox.tools.ResourceUtils;

/**
 * Implements both listener interfaces, but onCreate fills at most one of the two remote listener
 * fields, so callbacks of the other ad type relay nothing.
 */
public class AdLoadingActivity extends Activity implements RewardedVideoAdListener, FullVideoAdListener {
    public static final String EXTRA_LISTENER = "listener";

    public static final String EXTRA_BINDER = "binder";

    public static final String EXTRA_AD_TYPE = "ad_type";

    public static final int TYPE_REWARDED_VIDEO = 0;

    public static final int TYPE_FULL_VIDEO = 1;

    /**
     * Ad object returned by AdProxyFactory; it stays null when creation failed or no listener
     * Bundle was given, and then nothing is shown.
     */
    private Object adObject;

    private int adType;

    private ILSBVideoAdRemoteListener rewardedVideoListener;

    private ILSBFullVideoAdRemoteListener fullVideoListener;

    /**
     * Loading view that stays up until the first show callback hides it, unless onCreate hides it
     * at once.
     */
    private View loadingPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceUtils.getIdentifier("R.layout.lsb_activity_ad_loading"));

        loadingPanel = findViewById(ResourceUtils.getIdentifier("R.id.loading_panel"));

        // When the reflected setting is absent the panel is hidden immediately. When it is present
        // it is called with TRUE, and the panel stays visible until a show callback hides it.
        if (AdSdkSettings.setDisableLoadingDialog == null) {
            loadingPanel.setVisibility(View.GONE);
        } else {
            AdSdkSettings.setDisableLoadingDialog.call(Boolean.TRUE);
        }

        // A missing extra means rewarded video; a value matching neither constant skips every case
        // of the switch, so no ad is created.
        adType = getIntent().getIntExtra(EXTRA_AD_TYPE, TYPE_REWARDED_VIDEO);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_LISTENER);
        // Without the Bundle, no remote listener or ad is set up.
        if (bundle != null) {
            switch (adType) {
                case TYPE_FULL_VIDEO:
                    // The remote listener is stored before the ad is created and shown, so
                    // callbacks raised during those calls can already be relayed. A null binder
                    // gives a null listener, and every relay is then skipped.
                    fullVideoListener = ILSBFullVideoAdRemoteListener.Stub.asInterface(bundle.getBinder(EXTRA_BINDER));
                    // This activity serves as both the Context and the listener. If creation
                    // fails, adObject is null and showFullVideoAd does nothing.
                    adObject = AdProxyFactory.createFullVideoAd(this, this);
                    AdProxyFactory.showFullVideoAd(adObject);
                    break;
                case TYPE_REWARDED_VIDEO:
                    // Same order as the full-video case: listener first, then create, then show.
                    rewardedVideoListener = ILSBVideoAdRemoteListener.Stub.asInterface(bundle.getBinder(EXTRA_BINDER));
                    adObject = AdProxyFactory.createRewardedVideoAd(this, this);
                    AdProxyFactory.showRewardedVideoAd(adObject);
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are set again on each focus gain because the system bars can be revealed
        // while the window lacks focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onFullVideoAdClicked(LSBAdInfo adInfo) {
        // Every relay below follows this pattern: skip when there is no remote listener, otherwise
        // call it and log. A RemoteException, such as from a dead remote process, is logged and
        // swallowed so the ad activity keeps running.
        if (fullVideoListener != null) {
            try {
                fullVideoListener.onFullVideoAdClicked(adInfo);
                Logger.log("notify onFullVideoAdClicked ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onFullVideoAdClicked: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFullVideoAdClosed(LSBAdInfo adInfo) {
        if (fullVideoListener != null) {
            try {
                fullVideoListener.onFullVideoAdClosed(adInfo);
                Logger.log("notify onFullVideoAdClosed ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onFullVideoAdClosed: %s", e.getLocalizedMessage());
            }
        }
        // Runs whether or not the relay succeeded, finishing the activity and removing its task
        // from recents.
        finishAndRemoveTask();
    }

    @Override
    public void onFullVideoAdFailed(LSBAdError adError) {
        if (fullVideoListener != null) {
            try {
                fullVideoListener.onFullVideoAdFailed(adError);
                Logger.log("notify onFullVideoAdFailed ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onFullVideoAdFailed: %s", e.getLocalizedMessage());
            }
        }
        // Failure also ends the task, since no ad will be shown.
        finishAndRemoveTask();
    }

    @Override
    public void onFullVideoAdLoaded(LSBAdInfo adInfo) {
        if (fullVideoListener != null) {
            try {
                fullVideoListener.onFullVideoAdLoaded(adInfo);
                Logger.log("notify onFullVideoAdLoaded ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onFullVideoAdLoaded: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFullVideoAdReward() {
        if (fullVideoListener != null) {
            try {
                fullVideoListener.onFullVideoAdReward();
                Logger.log("notify onFullVideoAdReward ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onFullVideoAdReward: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onFullVideoAdShow(LSBAdInfo adInfo) {
        if (fullVideoListener != null) {
            try {
                fullVideoListener.onFullVideoAdShow(adInfo);
                Logger.log("notify onFullVideoAdShow ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onFullVideoAdShow: %s", e.getLocalizedMessage());
            }
        }
        // Hidden after the relay attempt, so the loading view goes away once the ad is showing.
        loadingPanel.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClicked(LSBAdInfo adInfo) {
        if (rewardedVideoListener != null) {
            try {
                rewardedVideoListener.onRewardedVideoAdClicked(adInfo);
                Logger.log("notify onRewardedVideoAdClicked ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onRewardedVideoAdClicked: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onRewardedVideoAdClosed(LSBAdInfo adInfo) {
        if (rewardedVideoListener != null) {
            try {
                rewardedVideoListener.onRewardedVideoAdClosed(adInfo);
                Logger.log("notify onRewardedVideoAdClosed ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onRewardedVideoAdClosed: %s", e.getLocalizedMessage());
            }
        }
        // Same ending as the full-video close: finish and remove the task whatever the relay
        // result.
        finishAndRemoveTask();
    }

    @Override
    public void onRewardedVideoAdFailed(LSBAdError adError) {
        if (rewardedVideoListener != null) {
            try {
                rewardedVideoListener.onRewardedVideoAdFailed(adError);
                Logger.log("notify onRewardedVideoAdFailed ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onRewardedVideoAdFailed: %s", e.getLocalizedMessage());
            }
        }
        // Failure ends the task even when no remote listener was set.
        finishAndRemoveTask();
    }

    @Override
    public void onRewardedVideoAdLoaded(LSBAdInfo adInfo) {
        if (rewardedVideoListener != null) {
            try {
                rewardedVideoListener.onRewardedVideoAdLoaded(adInfo);
                Logger.log("notify onRewardedVideoAdLoaded ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onRewardedVideoAdLoaded: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onRewardedVideoAdReward() {
        if (rewardedVideoListener != null) {
            try {
                rewardedVideoListener.onRewardedVideoAdReward();
                Logger.log("notify onRewardedVideoAdReward ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onRewardedVideoAdReward: %s", e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onRewardedVideoAdShow(LSBAdInfo adInfo) {
        if (rewardedVideoListener != null) {
            try {
                rewardedVideoListener.onRewardedVideoAdShow(adInfo);
                Logger.log("notify onRewardedVideoAdShow ok");
            } catch (RemoteException e) {
                Logger.log("failed to notify onRewardedVideoAdShow: %s", e.getLocalizedMessage());
            }
        }
        // Hides the loading view once the rewarded ad is showing.
        loadingPanel.setVisibility(View.GONE);
    }
}
