// Stand-in for the game platform's service addresses: the platform's order service is the
// stand-in server at the app's setting R.string.server_base_url (this machine).
package com.mgc.leto.game.base.http;

import android.app.AppGlobals;
import android.app.Application;

public class SdkApi {
    public static String getBaseUrl() {
        Application app = AppGlobals.getInitialApplication();
        return app.getString(app.getResources().getIdentifier("server_base_url", "string", app.getPackageName()));
    }

    public static String getQueryorder() {
        return getBaseUrl() + "api/order/query";
    }

    public static String getPayPage() {
        return getBaseUrl() + "pay";
    }
}
