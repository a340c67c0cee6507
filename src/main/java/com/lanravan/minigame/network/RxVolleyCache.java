package com.lanravan.minigame.network;

import android.content.Context;
import android.os.SystemClock;

import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RxVolleyCache {
    /**
     * Posts params to url. A reply {"code":200,"msg":..,"data":..} gives onSucceed with the data (a
     * string as it is, anything else as its JSON text); another code gives onFail with the msg; a
     * failed request gives onError.
     */
    public static void jsonPost(String url, final int whatId, HttpParams params, Context context, final NetWorkListener listener) {
        // Taken before the post, so onError's figure covers the whole request.
        final long start = SystemClock.elapsedRealtime();
        RxVolley.post(url, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject reply = new JSONObject(t);
                    // A missing code, or a reply that is not JSON, throws and lands in onFail with
                    // the raw text.
                    if (reply.getInt("code") == 200) {
                        // For example, {"data":{"a":1}} passes {"a":1}, and {"data":"x"} passes x.
                        listener.onSucceed(reply.isNull("data") ? "" : reply.get("data").toString(), whatId);
                    } else {
                        listener.onFail(whatId, reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    // The raw reply text stands in for msg.
                    listener.onFail(whatId, t);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                listener.onError(whatId, errorNo, String.valueOf(SystemClock.elapsedRealtime() - start), strMsg);
            }
        });
    }
}
