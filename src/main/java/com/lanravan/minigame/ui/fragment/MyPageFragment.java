/*
 * Shows the signed-in player's page: avatar, nickname, a code made by MD5.createCode from the user
 * id, an integral balance, and a leaderboard that switches between a points ranking and an invite
 * ranking. onCreateView inflates the layout once; initView binds the views, routes their clicks to
 * onClick and requests the points ranking; onResume either posts a logout event or asks for fresh
 * user info. Each request goes through RxVolleyCache.jsonPost with a numeric code, and the reply
 * comes back to onSucceed, onFail or onError, which branch on that code. The ranking replies fill
 * shared fields that upadteData renders and that the reward requests send back.
 */
package com.lanravan.minigame.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanravan.minigame.R;
import com.lanravan.minigame.adapter.RankListAdapter;
import com.lanravan.minigame.base.BaseApplication;
import com.lanravan.minigame.base.BaseFragment;
import com.lanravan.minigame.bean.GameMode;
import com.lanravan.minigame.bean.RankBean;
import com.lanravan.minigame.bean.UserInfoBean;
import com.lanravan.minigame.config.Constants;
import com.lanravan.minigame.config.EventMessage;
import com.lanravan.minigame.network.HttpApi;
import com.lanravan.minigame.network.HttpParam;
import com.lanravan.minigame.network.NetWorkListener;
import com.lanravan.minigame.network.RxVolleyCache;
import com.lanravan.minigame.ui.activity.CustomerActivity;
import com.lanravan.minigame.ui.activity.FeedBackActivity;
import com.lanravan.minigame.ui.activity.IntegralBillActivity;
import com.lanravan.minigame.ui.activity.InviteActivity;
import com.lanravan.minigame.ui.activity.RecordActivity;
import com.lanravan.minigame.ui.activity.UserSetActivity;
import com.lanravan.minigame.ui.activity.WebViewActivity;
import com.lanravan.minigame.utils.JsonUtilComm;
import com.lanravan.minigame.utils.MD5;
import com.lanravan.minigame.utils.PreferenceUtils;
import com.lanravan.minigame.utils.ToastUtil;
import com.lanravan.minigame.utils.Utility;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fragment is its own click listener and its own network listener, so every request in it must
 * use a different code for onSucceed to tell the replies apart.
 */
public class MyPageFragment extends BaseFragment implements View.OnClickListener, NetWorkListener {

    private RecyclerView recyview;
    private View rootView;
    private TextView invCodeEdit, nameEdit, goldEdit;
    private ImageView heandImg;
    private TextView copyBtn, timeEdit, rankEdit, dataEdit, nextNameEdit, nextDataEdit, getBtn, randdataEdit;
    private TextView interTypeBtn, inveTypeBtn, statEdit;
    private RankListAdapter adapter;
    private LinearLayout feedBackLayout, customerLayout, setLayout, newpsLayout, inveLayout, inteEditLayout, sildLayout;
    private FrameLayout intearalBillLayout, recordLayout;
    private ImageView setBtn;
    private GifImageView mallImg;
    /**
     * Stays null until the user-info reply arrives; until then initData leaves the code and the
     * balance unset.
     */
    private UserInfoBean userBean;
    /**
     * This same list is handed to the adapter and to every setData call, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<RankBean> rankBeans = new ArrayList<>();
    /**
     * Besides the display mode, this value picks which reward request getBtn sends.
     */
    private int currtype = 1;// 1 积分排行，2 邀请排行
    /**
     * False until a ranking reply sets it, so the claim button refuses taps before any ranking has
     * loaded.
     */
    private Boolean canClick = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Changes the whole activity window, not only this fragment, on API 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {/*设置状态栏透明*/
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏中字体的颜色为深色
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);// 设置状态栏背景色为透明
        }
        // When the fragment's view is created again, the cached tree is returned and initView and
        // initData are skipped, so the bindings and the first ranking request happen once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_page, container, false);
            initView();
            initData();
        }
        return rootView;
    }

    public void initView() {
        heandImg = getView(rootView, R.id.heandImg);
        copyBtn = getView(rootView, R.id.copyBtn);
        feedBackLayout = getView(rootView, R.id.feedBackLayout);
        customerLayout = getView(rootView, R.id.customerLayout);
        setLayout = getView(rootView, R.id.setLayout);
        newpsLayout = getView(rootView, R.id.newpsLayout);
        inveLayout = getView(rootView, R.id.inveLayout);
        setBtn = getView(rootView, R.id.setBtn);
        invCodeEdit = getView(rootView, R.id.invCodeEdit);
        nameEdit = getView(rootView, R.id.nameEdit);
        goldEdit = getView(rootView, R.id.goldEdit);
        interTypeBtn = getView(rootView, R.id.interTypeBtn);
        inveTypeBtn = getView(rootView, R.id.inveTypeBtn);
        recyview = getView(rootView, R.id.recyview);
        inteEditLayout = getView(rootView, R.id.inteEditLayout);
        intearalBillLayout = getView(rootView, R.id.intearalBillLayout);
        recordLayout = getView(rootView, R.id.recordLayout);
        getBtn = getView(rootView, R.id.getBtn);
        timeEdit = getView(rootView, R.id.timeEdit);
        rankEdit = getView(rootView, R.id.rankEdit);
        dataEdit = getView(rootView, R.id.dataEdit);
        nextNameEdit = getView(rootView, R.id.nextNameEdit);
        nextDataEdit = getView(rootView, R.id.nextDataEdit);
        statEdit = getView(rootView, R.id.statEdit);
        randdataEdit = getView(rootView, R.id.randdataEdit);
        sildLayout = getView(rootView, R.id.sildLayout);
        // The side panel starts hidden; setBtn shows it and a tap on the panel itself hides it.
        sildLayout.setVisibility(View.GONE);

        adapter = new RankListAdapter(getContext(), rankBeans);
        recyview.setAdapter(adapter);
        newpsLayout.setOnClickListener(this);
        inveLayout.setOnClickListener(this);
        heandImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
        setLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        interTypeBtn.setOnClickListener(this);
        inveTypeBtn.setOnClickListener(this);
        intearalBillLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        sildLayout.setOnClickListener(this);
        setBtn.setOnClickListener(this);
        getBtn.setOnClickListener(this);
        // Starts on the points tab, matching the first request, which goes out before onResume
        // asks for user info.
        currtype = 1;
        queryInteRank();
    }

    /**
     * The avatar and name come from preferences, so values saved by an earlier user-info reply
     * appear before the fresh reply arrives; a missing or empty URL falls back to the hedadef
     * image.
     */
    private void initData() {
        Glide.with(getContext()).load(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.USER_HEAD_IMG, "")).
                apply(RequestOptions.circleCropTransform()).
                error(R.mipmap.hedadef).
                into(heandImg);
        nameEdit.setText(PreferenceUtils.getPrefString(BaseApplication.getContext(), Constants.USER_NAME, ""));
        // With no user bean yet, only the avatar and the name are filled.
        if (userBean == null) return;
        // The id is turned into text and then parsed as a long; an id that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        invCodeEdit.setText(MD5.createCode(Long.parseLong(userBean.getId() + "")));
        goldEdit.setText(userBean.getSdkIntegral());
    }

    /**
     * Filled by the ranking branches of onSucceed and set to "" when a reply fails to parse;
     * activityId and myRank are also sent by the reward requests.
     */
    private String myRank, myData, nextName, nextData, activTime, activityId;

    /**
     * Renders the current ranking state for the active tab. Example on the points tab: myRank "5",
     * myData "120", nextName "A", nextData "150" shows rank 5, "积分：120", "上一名：A" and "积分：150".
     */
    private void upadteData() {
        timeEdit.setText("活动时间：" + activTime);
        rankEdit.setText(myRank);
        if (currtype == 1) {
            inteEditLayout.setVisibility(View.VISIBLE);
            dataEdit.setText("积分：" + myData);
            nextNameEdit.setText("上一名：" + nextName);
            nextDataEdit.setText("积分：" + nextData);
            randdataEdit.setText("积分");
            // A null or empty name or score for the previous player, as for the top-ranked player,
            // hides the whole previous-player row.
            if (nextName == null || nextData == null || nextName.equals("") || nextData.equals("")) {
                inteEditLayout.setVisibility(View.GONE);
            }
        } else {
            // The invite tab never shows the previous-player row, so nextName and nextData are not
            // read here.
            inteEditLayout.setVisibility(View.GONE);
            dataEdit.setText("好友：" + myData);
            randdataEdit.setText("好友");
        }

        adapter.setData(rankBeans);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the user info is fetched again after returning from any of the
        // activities this page opens.
        if (!PreferenceUtils.getPrefBoolean(BaseApplication.getContext(), Constants.ISLOGON, false)) {
            EventMessage eventMessage = new EventMessage();
            eventMessage.setMessage("out_logon_event");
            // No request is made in this branch; handling the event is left to EventBus
            // subscribers.
            EventBus.getDefault().post(eventMessage);
        } else {
            queryUserInfo();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyBtn://复制
                // Copies whatever invCodeEdit shows now, which is empty until the user-info reply
                // has filled it.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Code", invCodeEdit.getText().toString()));
                ToastUtil.showToast("已复制到剪贴板");
                break;
            case R.id.feedBackLayout://意见反馈
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
                // Opening this screen also closes the side panel, so it is hidden on return.
                sildLayout.setVisibility(View.GONE);
                MobclickAgent.onEvent(getActivity(), "My_idea");
                break;
            case R.id.customerLayout://客服
                intent = new Intent(getContext(), CustomerActivity.class);
                startActivity(intent);
                sildLayout.setVisibility(View.GONE);
                MobclickAgent.onEvent(getActivity(), "My_customer_service");
                break;
            // The avatar and the settings row fall through to the same branch.
            case R.id.heandImg://去修改
            case R.id.setLayout://去修改
                intent = new Intent(getContext(), UserSetActivity.class);
                startActivity(intent);
                sildLayout.setVisibility(View.GONE);
                MobclickAgent.onEvent(getActivity(), "My_apply_settings");
                break;
            case R.id.newpsLayout://新手引导
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", Constants.NOVICE_GUIDANCE);
                intent.putExtra("title", "新手引导");
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "My_novice_tutorial");
                break;
            case R.id.inveLayout://邀请好友
                intent = new Intent(getContext(), InviteActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "My_lnvite_button");
                break;
            case R.id.intearalBillLayout://积分账单
                intent = new Intent(getContext(), IntegralBillActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "My_bill");
                break;
            case R.id.recordLayout://订单记录
                intent = new Intent(getContext(), RecordActivity.class);
                // Opens the record screen with a type extra of 0.
                intent.putExtra("type", 0);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "My_order");
                break;
            case R.id.interTypeBtn://积分排行
                // Acts only when switching tabs; tapping the tab already shown sends no second
                // request.
                if (currtype == 2) {
                    currtype = 1;
                    interTypeBtn.setBackgroundResource(R.mipmap.rank_type_btn);
                    interTypeBtn.setTextColor(Color.parseColor("#5F4D10"));
                    inveTypeBtn.setBackground(null);
                    inveTypeBtn.setTextColor(Color.parseColor("#999999"));
                    // The old tab's rows are cleared before the request so they are not shown
                    // while the new ranking loads.
                    rankBeans.clear();
                    adapter.setData(rankBeans);
                    queryInteRank();
                    MobclickAgent.onEvent(getActivity(), "My_integration");
                }
                break;
            case R.id.inveTypeBtn://邀请排行
                // Mirror of the points branch: it swaps the button styles, clears the list and
                // requests the invite ranking.
                if (currtype == 1) {
                    currtype = 2;
                    inveTypeBtn.setBackgroundResource(R.mipmap.rank_type_btn);
                    inveTypeBtn.setTextColor(Color.parseColor("#5F4D10"));
                    interTypeBtn.setBackground(null);
                    interTypeBtn.setTextColor(Color.parseColor("#999999"));
                    rankBeans.clear();
                    adapter.setData(rankBeans);
                    queryInvitRank();
                    MobclickAgent.onEvent(getActivity(), "My_invite");
                }
                break;
            case R.id.getBtn://领取
                // canClick is true only after a ranking reply whose end flag was 0; any other
                // flag, a parse failure or no reply yet keeps claiming refused.
                if (!canClick) {
                    ToastUtil.showToast("未到领取时间！");
                    break;
                }
                // The reward request sends the activityId (and for invites the rank) parsed from
                // the last ranking reply.
                if (currtype == 1) {
                    getInteReward();
                } else {
                    getInvitReward();
                }
                break;

            case R.id.setBtn://弹窗展示或隐藏
                sildLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.sildLayout://弹窗展示或隐藏
                sildLayout.setVisibility(View.GONE);
                break;
        }
    }

    //用户详情
    private void queryUserInfo() {
        // The progress dialog shown here is dismissed by whichever of onSucceed, onFail or onError
        // runs.
        showProgressDialog(getActivity(), true);
        Map<String, Object> params = new HashMap<>();
        // The player id defaults to 0 when none is stored.
        params.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        // Code 100005 sends the reply to the user-info branch of onSucceed.
        RxVolleyCache.jsonPost(HttpApi.POST_QUERY_USERINFO_LIST, 100005, new HttpParam(params).getHttpParams(), getActivity(), MyPageFragment.this);
    }

    private void queryInteRank() {
        showProgressDialog(getActivity(), true);
        Map<String, Object> params = new HashMap<>();
        params.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        // Code 100029 sends the reply to the points-ranking parser.
        RxVolleyCache.jsonPost(HttpApi.INTEGRAL_RANK_LIST, 100029, new HttpParam(params).getHttpParams(), getActivity(), MyPageFragment.this);
    }

    private void getInteReward() {
        showProgressDialog(getActivity(), true);
        Map<String, Object> params = new HashMap<>();
        params.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        // activityId is null if no points ranking was parsed yet, and "" after a failed parse.
        params.put("activityId", activityId);
        RxVolleyCache.jsonPost(HttpApi.INTEGRAL_RANK_REWARD, 100030, new HttpParam(params).getHttpParams(), getActivity(), MyPageFragment.this);
    }

    private void queryInvitRank() {
        showProgressDialog(getActivity(), true);
        Map<String, Object> params = new HashMap<>();
        // The invite endpoints use the key "user_id" where the points endpoints use "playerId".
        params.put("user_id", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        RxVolleyCache.jsonPost(HttpApi.INVITE_RANK_LIST, 333330, new HttpParam(params).getHttpParams(), getActivity(), MyPageFragment.this);
    }

    private void getInvitReward() {
        showProgressDialog(getActivity(), true);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        params.put("activity_id", activityId);
        // The player's own rank from the last invite ranking is sent as "rowum".
        params.put("rowum", myRank);
        RxVolleyCache.jsonPost(HttpApi.INVITE_RANK_REWARD, 333331, new HttpParam(params).getHttpParams(), getActivity(), MyPageFragment.this);
    }

    @Override
    public void onSucceed(String data, int codeId) {
        // A null or empty reply skips every branch, but the dialog is still stopped below.
        if (data != null && !Utility.isEmpty(data)) {
            switch (codeId) {
                case 100005:
                    // The parsed bean is kept in the GameMode singleton and its avatar, name and
                    // openId are saved so initData and later launches read them.
                    userBean = JsonUtilComm
                            .jsonToBean(data, UserInfoBean.class);
                    GameMode.getInstance().setBean(userBean);
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.USER_HEAD_IMG, userBean.getHeadimgurl());
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.USER_NAME, userBean.getNickname());
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.OPENID, userBean.getOpenId());
                    // Re-renders the header, now including the code and the balance.
                    initData();
                    break;
                case 100029:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getJSONObject and getString throw JSONException when a required key is
                        // missing, which sends control to the catch block.
                        JSONObject MyRankingJobj = jsonObject.getJSONObject("MyRanking");
                        // Rank 1 has no player above, so the previous-rank object or its keys may
                        // be missing.
                        JSONObject LastRankingJobj = jsonObject.optJSONObject("LastRanking");
                        // With an empty object, optString below returns "" for both fields, which
                        // upadteData takes as no previous player.
                        if (LastRankingJobj == null) LastRankingJobj = new JSONObject();
                        JSONObject activityJobj = jsonObject.getJSONObject("activity");
                        JSONArray arrays = jsonObject.getJSONArray("list");
                        myRank = MyRankingJobj.getString("ranking");
                        myData = MyRankingJobj.getString("Integral");
                        nextName = LastRankingJobj.optString("nickname");
                        nextData = LastRankingJobj.optString("Integral");
                        activTime = activityJobj.getString("activityTime");
                        activityId = activityJobj.getString("id");
                        // An end flag of 0 enables claiming; any other value, for example 1,
                        // disables it.
                        int isEnd = activityJobj.getInt("isEnd");
                        if (isEnd != 0) {
                            canClick = false;
                        } else {
                            canClick = true;
                        }
                        // Cleared before the loop so a refresh replaces the rows instead of
                        // appending to them.
                        rankBeans.clear();
                        for (int a = 0; a < arrays.length(); a++) {
                            JSONObject obj = arrays.getJSONObject(a);
                            RankBean rankBean = new RankBean();
                            // Each item maps rankNum to the rank, recIntegral to the shown score
                            // and integral to the reward.
                            rankBean.setRank(obj.getInt("rankNum"));
                            rankBean.setName(obj.getString("nickname"));
                            rankBean.setData(obj.getString("recIntegral"));
                            rankBean.setReward(obj.getString("integral"));
                            rankBeans.add(rankBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The toast shows the raw reply body.
                        ToastUtil.showToast(data);
                        // Resetting every field keeps the reward requests from sending an activity
                        // id or rank from an earlier reply.
                        myRank = myData = nextName = nextData = activTime = activityId = "";
                        canClick = false;
                        rankBeans.clear();
                    }
                    // After a JSONException nothing half-parsed or left from the other tab stays:
                    // upadteData shows an empty ranking, and claiming is refused.
                    upadteData();
                    break;
                case 100030:
                    // The reward reply is shown as raw text; the ranking is not queried again, so
                    // canClick keeps its value.
                    ToastUtil.showToast(data);
                    break;
                case 333330:
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject MyRankingJobj = jsonObject.getJSONObject("own");
                        JSONObject LastRankingJobj = jsonObject.optJSONObject("upper");
                        JSONObject activityJobj = jsonObject.getJSONObject("activity_time");
                        JSONArray arrays = jsonObject.getJSONArray("total_ranking");
                        // The invite reply keeps the rank and count under "own", the end flag also
                        // under "own", the display time at the top level and the activity id under
                        // "activity_time".
                        myRank = MyRankingJobj.getString("rownum");
                        myData = MyRankingJobj.getString("number");
                        int isEnd = MyRankingJobj.getInt("is_end");
                        if (isEnd != 0) {
                            canClick = false;
                        } else {
                            canClick = true;
                        }
                        activTime = jsonObject.getString("activityTimeStr");
                        activityId = activityJobj.getString("id");
                        rankBeans.clear();
                        for (int a = 0; a < arrays.length(); a++) {
                            JSONObject obj = arrays.getJSONObject(a);
                            RankBean rankBean = new RankBean();
                            // Items map rownum to the rank, number to the friend count and
                            // integral to the reward.
                            rankBean.setRank(obj.getInt("rownum"));
                            rankBean.setName(obj.getString("nickname"));
                            rankBean.setData(obj.getString("number"));
                            rankBean.setReward(obj.getString("integral"));
                            rankBeans.add(rankBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the points parser, this failure shows a fixed message rather than
                        // the reply body.
                        ToastUtil.showToast("数据异常 请稍后再试！");
                        myRank = myData = nextName = nextData = activTime = activityId = "";
                        canClick = false;
                        rankBeans.clear();
                    }
                    // As in the points case, the view is refreshed after a parse failure with the
                    // cleared ranking.
                    upadteData();
                    break;
                case 333331:
                    ToastUtil.showToast(data);
                    break;
            }
        }
        // Runs after every successful reply, including codes that match no branch.
        stopProgressDialog();
    }

    @Override
    public void onFail(int codeId, String errorMsg) {
        // The dialog is stopped before the toast, which shows the request code and message.
        stopProgressDialog();
        ToastUtil.showToast("codeId:" + codeId + ", message:" + errorMsg);
    }

    @Override
    public void onError(int codeId, int httpErrorNo, String errorNo, String strMsg) {
        // Only the request code and the HTTP error number are shown; errorNo and strMsg are not
        // displayed.
        stopProgressDialog();
        ToastUtil.showToast("codeId = " + codeId + ", errorNo =" + httpErrorNo);
    }

}
