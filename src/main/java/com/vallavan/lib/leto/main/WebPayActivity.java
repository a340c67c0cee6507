/*
 * Shows the platform's pay page for one order in a WebView, then turns the order's later state
 * into a PaymentEvent. start packs the app id, the Serializable pay parameters, a callback id and
 * the extra JSON as text into the intent, and onCreate builds the page URL from the pay
 * parameters. onDestroy queries the order and posts status 1 with the order id when the server
 * reports status 1. Any other server status posts -2, and a failed query posts -1 with the error.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mgc.leto.game.base.api.bean.CustomPayParam;
import com.mgc.leto.game.base.http.HttpCallbackDecode;
import com.mgc.leto.game.base.http.SdkApi;
import com.pelnefen.game.base.event.PaymentEvent;
import com.vallavan.lib.leto.utils.MgcPayUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The platform's pay page for one order. When the page is left, the order is queried and one
 * PaymentEvent for the app tells how it went.
 */
public class WebPayActivity extends Activity {
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_PAY_PARAM = "pay_param";
    public static final String EXTRA_CALLBACK_ID = "callback_id";
    public static final String EXTRA_EXTRA = "extra";

    private String appId;
    private CustomPayParam payParam;

    public static void start(Context context, String appId, CustomPayParam payParam, String callbackId, JSONObject extra) {
        Intent intent = new Intent(context, WebPayActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_PAY_PARAM, payParam);
        intent.putExtra(EXTRA_CALLBACK_ID, callbackId);
        intent.putExtra(EXTRA_EXTRA, extra == null ? null : extra.toString());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        payParam = (CustomPayParam) getIntent().getSerializableExtra(EXTRA_PAY_PARAM);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps the page's navigations inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // appendQueryParameter encodes each value; a missing role info is sent as an empty
        // role_id.
        webView.loadUrl(Uri.parse(SdkApi.getPayPage()).buildUpon()
                .appendQueryParameter("app_id", appId)
                .appendQueryParameter("order_id", payParam.getCp_order_id())
                .appendQueryParameter("product_name", payParam.getProduct_name())
                .appendQueryParameter("price", String.valueOf(payParam.getProduct_price()))
                .appendQueryParameter("ext", payParam.getExt())
                .appendQueryParameter("role_id", payParam.getRoleinfo() == null ? "" : payParam.getRoleinfo().getRole_id())
                .build().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Copied into a final local for the query callback, which can run after this activity has
        // been destroyed.
        final String appId = this.appId;
        MgcPayUtil.queryOrder(this, false, payParam.getCp_order_id(), new HttpCallbackDecode() {
            @Override
            public void onDataSuccess(JSONObject data) {
                // optInt returns 0 when status is missing, so such an answer posts -2 like any
                // other status that is not 1.
                if (data.optInt("status") == 1) {
                    EventBus.getDefault().post(new PaymentEvent(appId, 1, data.optString("order_id"), 0, null));
                } else {
                    EventBus.getDefault().post(new PaymentEvent(appId, -2, null, 0, null));
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                EventBus.getDefault().post(new PaymentEvent(appId, -1, null, errorNo, strMsg));
            }
        });
    }
}
