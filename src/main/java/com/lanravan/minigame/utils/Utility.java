/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package com.lanravan.minigame.utils;

public class Utility {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
