// Stand-in for the game platform's component switches.
package com.mgc.leto.game.base;

public class LetoComponent {
    private static boolean supportPay = true;

    public static boolean supportPay() {
        return supportPay;
    }

    /** For a test: the platform build without pay. */
    public static void setSupportPay(boolean support) {
        supportPay = support;
    }
}
