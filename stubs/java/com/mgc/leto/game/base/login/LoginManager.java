// Stand-in for the game platform's login store: the account kept on this device.
package com.mgc.leto.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginManager {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("leto_account", Context.MODE_PRIVATE);
    }

    public static void saveAccount(Context context, String userId, String token) {
        prefs(context).edit().putString("user_id", userId).putString("token", token).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", "");
    }

    public static String getUserToken(Context context) {
        return prefs(context).getString("token", "");
    }
}
