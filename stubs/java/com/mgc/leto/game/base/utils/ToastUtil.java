// Stand-in for the game platform's toast.
package com.mgc.leto.game.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void s(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
