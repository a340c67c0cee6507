/*
 * Shows a dialog that back and outside touches cannot dismiss, so the user must press one of its
 * two buttons. The positive button reports STATUS_RESTART and the negative button STATUS_LATER
 * through the callback.
 */
package com.vallavan.lib.leto.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks whether to restart after the login changed; each button reports its own status.
 */
public class LoginRestartDialog {
    public static final int STATUS_RESTART = 1;
    public static final int STATUS_LATER = 0;

    public interface Callback {
        void onAction(int status);
    }

    public void show(Context context, final Callback callback) {
        new AlertDialog.Builder(context)
                .setMessage("登录状态已改变，需要重新启动")
                .setCancelable(false)
                .setPositiveButton("重新启动", (dialog, which) -> callback.onAction(STATUS_RESTART))
                .setNegativeButton("稍后", (dialog, which) -> callback.onAction(STATUS_LATER))
                .show();
    }
}
