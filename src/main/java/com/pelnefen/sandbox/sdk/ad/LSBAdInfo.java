/*
 * Parcelable holder of ad details that AdProxyFactory.convertInfo copies from the SDK's info
 * object so they can pass through the binder listener to another process. The getters and setters
 * are plain field access. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package com.pelnefen.sandbox.sdk.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable; convertInfo creates one per callback and fills it through the setters.
 */
public class LSBAdInfo implements Parcelable {

    private String adPlatform;
    private int adPlatformId;
    private String adAppId;
    private String adPlaceId;
    private String adSourceId;
    private String adSourceName;
    private String adSourceTag;
    private double ecpm;
    private String requestTag;
    /**
     * The only field with an initial value; the other strings start null, and a parcelled null is
     * read back as null.
     */
    private String rewardName = "";
    private int rewardNumber;
    private int adSourceIndex;
    private boolean isDefault;
    private boolean videoPlayEnd;
    private boolean selfRender;

    public LSBAdInfo() {
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public int getAdPlatformId() {
        return adPlatformId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceTag() {
        return adSourceTag;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public boolean isVideoPlayEnd() {
        return videoPlayEnd;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdPlatformId(int adPlatformId) {
        this.adPlatformId = adPlatformId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public void setAdSourceTag(String adSourceTag) {
        this.adSourceTag = adSourceTag;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardNumber(int rewardNumber) {
        this.rewardNumber = rewardNumber;
    }

    public void setSelfRender(boolean selfRender) {
        this.selfRender = selfRender;
    }

    public void setVideoPlayEnd(boolean videoPlayEnd) {
        this.videoPlayEnd = videoPlayEnd;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order with no tags, so the reader must consume them in the
     * same sequence. Booleans become ints; for example, selfRender true is written as 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adPlatform);
        dest.writeInt(adPlatformId);
        dest.writeString(adAppId);
        dest.writeString(adPlaceId);
        dest.writeString(adSourceId);
        dest.writeString(adSourceName);
        dest.writeString(adSourceTag);
        // Written as a double and matched by readDouble in the Parcel constructor.
        dest.writeDouble(ecpm);
        dest.writeString(requestTag);
        dest.writeString(rewardName);
        dest.writeInt(rewardNumber);
        dest.writeInt(adSourceIndex);
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeInt(videoPlayEnd ? 1 : 0);
        dest.writeInt(selfRender ? 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing the order on one side only shifts
     * values; for example, swapping the adAppId and adPlaceId reads here would exchange their
     * values after transfer.
     */
    public LSBAdInfo(Parcel in) {
        adPlatform = in.readString();
        adPlatformId = in.readInt();
        adAppId = in.readString();
        adPlaceId = in.readString();
        adSourceId = in.readString();
        adSourceName = in.readString();
        adSourceTag = in.readString();
        ecpm = in.readDouble();
        requestTag = in.readString();
        rewardName = in.readString();
        rewardNumber = in.readInt();
        adSourceIndex = in.readInt();
        // Any nonzero int reads as true, matching the 1 or 0 written above.
        isDefault = in.readInt() != 0;
        videoPlayEnd = in.readInt() != 0;
        selfRender = in.readInt() != 0;
    }

    /**
     * Parcel readers, such as generated binder code, use this to rebuild instances through the
     * Parcel constructor or to allocate a plain array.
     */
    public static final Creator<LSBAdInfo> CREATOR = new Creator<LSBAdInfo>() {
        @Override
        public LSBAdInfo createFromParcel(Parcel source) {
            return new LSBAdInfo(source);
        }

        @Override
        public LSBAdInfo[] newArray(int size) {
            return new LSBAdInfo[size];
        }
    };
}
