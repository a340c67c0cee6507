/*
 * The activity tab's page plus task reporting: finiskTask posts a finished task to the backend,
 * and each reply, success or failure, is only shown as a toast.
 */
package com.lanravan.minigame.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseApplication;
import com.lanravan.minigame.base.BaseFragment;
import com.lanravan.minigame.config.Constants;
import com.lanravan.minigame.network.HttpApi;
import com.lanravan.minigame.network.HttpParam;
import com.lanravan.minigame.network.NetWorkListener;
import com.lanravan.minigame.network.RxVolleyCache;
import com.lanravan.minigame.utils.PreferenceUtils;
import com.lanravan.minigame.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity tab: tasks whose completion is reported to the backend.
 */
public class EarnGoldFragment extends BaseFragment implements NetWorkListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getContext());
        page.setGravity(Gravity.CENTER);
        page.setText("活动");
        return page;
    }

    /**
     * Reports the finished task of the player; the reply is toasted.
     */
    public void finiskTask(String name) {
        Map<String, Object> maps = new HashMap<>();
        // Reads the player id that LogonActivity stores, falling back to 0 when the player is not
        // signed in; the application context lets the read work without an attached activity.
        maps.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        maps.put("taskName", name);
        // 100040 tags this request, though the callbacks answer the same way for any tag.
        RxVolleyCache.jsonPost(HttpApi.POST_FINISH_TASK, 100040, new HttpParam(maps).getHttpParams(), getActivity(), this);
    }

    @Override
    public void onSucceed(String data, int whatId) {
        // data is the reply's data field as text, or an empty string when the backend sends null.
        ToastUtil.showToast(data);
    }

    @Override
    public void onFail(int whatId, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(int whatId, int errorNo, String elapsedMillis, String message) {
        // Only the request tag and error number are shown; the elapsed time and message are
        // dropped.
        ToastUtil.showToast("codeId = " + whatId + ", errorNo =" + errorNo);
    }
}
