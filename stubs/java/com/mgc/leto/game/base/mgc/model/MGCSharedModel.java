// Stand-in for the game platform's shared switches.
package com.mgc.leto.game.base.mgc.model;

public class MGCSharedModel {
    public static boolean thirdLoginEnabled = false;
    public static boolean prefer_sandbox_ad = false;
}
