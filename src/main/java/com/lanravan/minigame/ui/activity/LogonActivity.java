/*
 * Signs the player in. The button posts the stored device id to the login endpoint, and the
 * replies come back through this activity's NetWorkListener methods, each of which first closes
 * the loading dialog.
 */
package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import com.lanravan.minigame.base.BaseActivity;
import com.lanravan.minigame.config.Constants;
import com.lanravan.minigame.network.HttpApi;
import com.lanravan.minigame.network.HttpParam;
import com.lanravan.minigame.network.NetWorkListener;
import com.lanravan.minigame.network.RxVolleyCache;
import com.lanravan.minigame.utils.PreferenceUtils;
import com.lanravan.minigame.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in: the backend answers with the player id, which is stored with ISLOGON.
 */
public class LogonActivity extends BaseActivity implements NetWorkListener {
    @Override
    protected void initCreate(Bundle bundle) {
        Button logon = new Button(this);
        logon.setText("登录");
        logon.setOnClickListener(v -> {
            showProgressDialog(this, true);
            Map<String, Object> maps = new HashMap<>();
            // An empty string is sent when no OAID has been stored; 100001 tags this request's
            // replies.
            maps.put("oaid", PreferenceUtils.getPrefString(this, Constants.OAID, ""));
            RxVolleyCache.jsonPost(HttpApi.POST_LOGON, 100001, new HttpParam(maps).getHttpParams(), this, this);
        });
        setContentView(logon);
    }

    @Override
    public void onSucceed(String data, int whatId) {
        stopProgressDialog();
        try {
            // data is the reply's data field as text. If it is not a JSON object with an int
            // playerId, nothing is stored, the text is toasted and the screen stays open.
            PreferenceUtils.setPrefInt(this, Constants.PLAYERID, new JSONObject(data).getInt("playerId"));
            // ISLOGON is written only after the id has been stored, so a parse failure leaves both
            // values unwritten.
            PreferenceUtils.setPrefBoolean(this, Constants.ISLOGON, true);
            finish();
        } catch (JSONException e) {
            ToastUtil.showToast(data);
        }
    }

    @Override
    public void onFail(int whatId, String msg) {
        stopProgressDialog();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(int whatId, int errorNo, String elapsedMillis, String message) {
        stopProgressDialog();
        ToastUtil.showToast("codeId = " + whatId + ", errorNo =" + errorNo);
    }
}
