// Stand-in for the game platform's ad SDK (an ad service, not rebuilt here): plays a pretend ad.
package com.mgc.leto.game.base.sdk;

public class LetoAdSdk {
    static boolean disableLoadingDialog;
    /**
     * When set, the next ads cannot be filled and report failed with this message.
     */
    static String noFillMessage;

    public static void setDisableLoadingDialog(boolean disable) {
        disableLoadingDialog = disable;
    }

    public static void setNoFill(String message) {
        noFillMessage = message;
    }
}
