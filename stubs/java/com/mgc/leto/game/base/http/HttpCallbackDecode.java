// Stand-in for the game platform's reply decoder: a reply {"code":200,"msg":..,"data":{..}} gives
// its data; another code, or a reply that is not of that form, is a failure.
package com.mgc.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallbackDecode extends HttpCallback {
    private String authkey;
    private boolean showTs;

    public void setAuthkey(String authkey) {
        this.authkey = authkey;
    }

    public String getAuthkey() {
        return authkey;
    }

    public void setShowTs(boolean showTs) {
        this.showTs = showTs;
    }

    public abstract void onDataSuccess(JSONObject data);

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject reply = new JSONObject(t);
            if (reply.getInt("code") == 200) {
                onDataSuccess(reply.getJSONObject("data"));
            } else {
                onFailure(reply.getInt("code"), reply.optString("msg"));
            }
        } catch (JSONException e) {
            onFailure(-1, e.getMessage());
        }
    }
}
