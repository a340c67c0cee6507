/*
 * Shows a short toast through the application context from BaseApplication, so callers need no
 * Context of their own.
 */
package com.lanravan.minigame.utils;

import android.widget.Toast;

import com.lanravan.minigame.base.BaseApplication;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
