// Stand-in for the game platform's ad info: describes the pretend ad of this stand-in.
package com.mgc.leto.game.base.sdk;

/**
 * Each getter returns a constant here, whereas the platform's ad info carries the values of the ad
 * actually served.
 */
public class LetoAdInfo {
    public String getAdPlatform() {
        return "stub";
    }

    public int getAdPlatformId() {
        return 1;
    }

    public String getAdAppId() {
        return "stub-app";
    }

    public int getRewardNumber() {
        return 10;
    }

    public String getRewardName() {
        return "coin";
    }

    public String getAdPlaceId() {
        return "stub-place";
    }

    public boolean isDefault() {
        return true;
    }

    public String getAdSourceId() {
        return "stub-source";
    }

    public String getAdSourceName() {
        return "stub source";
    }

    public String getAdSourceTag() {
        return "stub-tag";
    }

    public double getEcpm() {
        return 1.5;
    }

    public String getRequestTag() {
        return "stub-request";
    }

    public int getAdSourceIndex() {
        return 0;
    }

    public boolean isVideoPlayEnd() {
        return true;
    }

    public boolean isSelfRender() {
        return false;
    }
}
