/*
 * Hosts the app's five-tab home screen and runs its startup network calls, SDK hookups and
 * self-update flow. The tabs are built from three parallel arrays, and each tab's label text also
 * serves as its tab id and fragment tag, so the tab-change listener and the event handler find a
 * tab's index or fragment by that text. Every request goes through RxVolleyCache with this
 * activity as listener, and onSucceed dispatches on the numeric request id. The version reply
 * stores update fields that the permission-result path reuses, then chains the bulletin request,
 * while other screens reach this activity through EventBus messages handled on the main thread.
 */
package com.lanravan.minigame.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.lanravan.minigame.R;
import com.lanravan.minigame.base.ActivityTaskManager;
import com.lanravan.minigame.base.BaseActivity;
import com.lanravan.minigame.base.BaseApplication;
import com.lanravan.minigame.bean.AdressBean;
import com.lanravan.minigame.bean.GameMode;
import com.lanravan.minigame.bean.NotifyBean;
import com.lanravan.minigame.bean.UserInfoBean;
import com.lanravan.minigame.config.Constants;
import com.lanravan.minigame.config.EventMessage;
import com.lanravan.minigame.network.HttpApi;
import com.lanravan.minigame.network.HttpParam;
import com.lanravan.minigame.network.NetWorkListener;
import com.lanravan.minigame.network.RxVolleyCache;
import com.lanravan.minigame.network.UpdateGameAppVersionService;
import com.lanravan.minigame.network.UpdateVersionDialog;
import com.lanravan.minigame.ui.activity.LogonActivity;
import com.lanravan.minigame.ui.dialog.NotifyDialog;
import com.lanravan.minigame.ui.fragment.EarnGoldFragment;
import com.lanravan.minigame.ui.fragment.FirstPageFragment;
import com.lanravan.minigame.ui.fragment.GoldShopFragment;
import com.lanravan.minigame.ui.fragment.MyPageFragment;
import com.lanravan.minigame.ui.fragment.TypePageFragment;
import com.lanravan.minigame.utils.JsonUtilComm;
import com.lanravan.minigame.utils.LogUtils;
import com.lanravan.minigame.utils.MiitHelper;
import com.lanravan.minigame.utils.PreferenceUtils;
import com.lanravan.minigame.utils.SystemTools;
import com.lanravan.minigame.utils.ToastUtil;
import com.lanravan.minigame.utils.Utility;
import com.pelnefen.sandbox.wrap.LetoAppManager;
import com.pelnefen.sandbox.wrap.LetoSandBox;
import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.MgcAccountManager;
import com.mgc.leto.game.base.bean.LoginResultBean;
import com.mgc.leto.game.base.listener.SyncUserInfoListener;
import com.mgc.leto.game.base.mgc.thirdparty.IMintage;
import com.mgc.leto.game.base.mgc.thirdparty.MintageRequest;
import com.mgc.leto.game.base.mgc.thirdparty.MintageResult;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every network reply through NetWorkListener and device ids through
 * MiitHelper.AppIdsUpdater; replies are dispatched by request id, and ids are stored directly.
 */
public class MainActivity extends BaseActivity implements NetWorkListener, MiitHelper.AppIdsUpdater {

    /**
     * Null until initData first runs; every tab helper below assumes it is set. The fragments,
     * drawables and textViewArray arrays must keep the same length and order, because index i of
     * each describes the same tab.
     */
    public FragmentTabHost mTabHost;

    //定义fragment
    private Class fragments[] = {FirstPageFragment.class, GoldShopFragment.class, EarnGoldFragment.class, TypePageFragment.class, MyPageFragment.class};

    //定义图片(顺序需和 textViewArray 对应顺序一致)
    private int drawables[] = {R.drawable.tab_firstpage_drawable, R.drawable.tab_goldshop_drawable, R.drawable.tab_earngold_drawable, R.drawable.tab_typepage_drawable, R.drawable.tab_mypage_drawable};

    //定义的名字(顺序需和 drawables 对应顺序一致)
    private String textViewArray[] = {"首页", "商城", "活动", "视频", "我的"};

    //未选中时的颜色
    private int mTextUnselectColor = Color.parseColor("#CDCDCD");

    //选中时的颜色
    private int mTextSelectColor = Color.parseColor("#FFD000");

    /**
     * Index of the last selected tab, written by the tab listener and by the logout and
     * page-switch events.
     */
    private int lastIndex = 0;

    /**
     * Held in a field so the progress callback in conn can push download progress into the open
     * dialog.
     */
    private UpdateVersionDialog mUpdateVersionDialog;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;
    /**
     * Starts at zero, so the first back press is always more than 2000 ms after it and only shows
     * the hint.
     */
    private long currentBackPressedTime = 0;

    /**
     * Update mode, download URL and description from the version reply, kept so the dialog can be
     * rebuilt when the install-permission request with code 111 returns.
     */
    private int updateStatus;
    private String downUrl, desc;

    private FrameLayout _splashAdContainer;

    private LinearLayout _splashHolder;

    /**
     * True only while bindService has reported success and the connection has not been unbound
     * since; both unbind sites check it.
     */
    private boolean isBindService;

    @Override
    protected void initCreate(Bundle bundle) {
        setContentView(R.layout.activity_main);
        ActivityTaskManager.getInstance();
        // Registered under the key "MainActivity" so onKeyDown can remove the same entry and
        // OnEventExit can close it; the EventBus registration here is paired with the unregister
        // in onDestroy.
        ActivityTaskManager.putActivity("MainActivity", MainActivity.this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        _splashHolder = (LinearLayout) getView(R.id.splash_holder);
        _splashAdContainer = (FrameLayout) getView(R.id.splash_ad_container);
        // Starts the device-id lookup and three requests, whose replies arrive later in onIdsValid
        // and in onSucceed with ids 100005, 100025 and 100000.
        getDeviceIds();
        getUserInfo();
        getmallId();
        version();

        LetoSandBox.addLSBSdkRequestHandler(MainActivity.this);
        LetoAppManager.init(MainActivity.this);

    }

    @Override
    protected void initData() {
        // The null check limits tab setup to one pass even if initData runs again, while the
        // account sync, the mint hook and the address query below run on every call.
        if (mTabHost == null) {
            //实例化TabHost对象，得到TabHost
            mTabHost = (FragmentTabHost) getView(R.id.mTabHost);
            // R.id.realtabcontent is the container that receives the selected tab's fragment.
            mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

            //得到fragment的个数
            int count = fragments.length;

            // Tab i uses textViewArray[i] as its id, and FragmentTabHost uses that same tag for
            // the tab's fragment, which is what findFragmentByTag relies on in onMessageEvent.
            for (int i = 0; i < count; i++) {
                //为每一个Tab按钮设置图标、文字和内容
                TabHost.TabSpec tabSpec = mTabHost.newTabSpec(textViewArray[i]).setIndicator(getTabItemView(i));
                //将Tab按钮添加进Tab选项卡中
                mTabHost.addTab(tabSpec, fragments[i], null);
                //设置Tab按钮的背景
                mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.colorWhite);
            }
            mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // Maps the tab id back to its index by a linear search over the labels, so
                    // tapping 商城 gives 1; an id that is not found leaves index 0.
                    int index = 0;
                    for (int i = 0; i < textViewArray.length; i++) {
                        if (tabId.equals(textViewArray[i])) {
                            index = i;
                            break;
                        }
                    }
                    // This does not recurse endlessly, because TabHost ignores a request for the
                    // tab that is already current, so the nested call only recolours labels and
                    // logs the event.
                    setCurrentTab(index);
                    lastIndex = index;
                }
            });
            // Removes the dividers between the white tab backgrounds.
            mTabHost.getTabWidget().setDividerDrawable(null);
            //默认启动时选中第一个tab
            setCurrentTab(0);
        }

        // The stored player id is read as an int and turned into text; with no stored id this
        // sends "0".
        String playerId = "" + PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0);
            LogUtils.e("梦工厂小游戏账号同步 id=" + playerId);
            // The outcome is only logged; nothing here waits for the sync or retries it.
            MgcAccountManager.syncAccount(MainActivity.this, playerId, "", true, 0, "", new SyncUserInfoListener() { // 接入方用户登录过程中通知梦工厂SDK同步账户
                @Override
                public void onSuccess(LoginResultBean loginResult) {
                    // 同步成功
                    Log.i("TAG","MGC_GAME账号同步成功");
                }

                @Override
                public void onFail(String code, String msg) {
                    // 同步失败
                    Log.i("TAG","MGC_GAME账号同步失败");
                }
            });

            LetoEvents.setThirdpartyMintage(new IMintage() {

                @Override
                public void requestMintage  (Context context, MintageRequest mintageRequest) {
                    // The SDK asks for coins. The same amount is posted to the server through
                    // setMgcGold, and success with error code 0 is reported back at once, before
                    // the server's reply arrives as request 100019.
                    int coin = mintageRequest.getCoin();
                    LogUtils.e("梦工厂小游戏发币回调 coin=" + coin);
                    setMgcGold(coin, mintageRequest.getGameId());
                    MintageResult result = new MintageResult();
                    result.setCoin(coin);
                    result.setErrCode(0);
                    mintageRequest.notifyMintageResult(result);
                }
            });

        // The reply, with id 100009, replaces the shared address list in GameMode.
        queryAddress();
    }

    /**
     * Requests the install permissions with request code 3, which onRequestPermissionsResult does
     * not act on; only code 111 leads to the update dialog.
     */
    private void checkInstallPermissions(){
        // 检查安装应用所需权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!checkPermissions(Constants.INSTALL_PERMISSIONS)) {
                requestPermission(Constants.INSTALL_PERMISSIONS, 3);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // unbindService throws IllegalArgumentException for a connection that is not bound, so it
        // runs only while the flag is set, and the flag is then cleared.
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        // Inflated without a parent because the tab widget adopts it as the indicator;
        // setTextColor later finds its tab_edit text by id.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_view, null);
        ImageView imageView = view.findViewById(R.id.tab_icon);
        imageView.setImageResource(drawables[index]);
        TextView textView = view.findViewById(R.id.tab_edit);
        textView.setText(textViewArray[index]);
        return view;
    }

    /**
     * Selects the tab, recolours every label and logs one analytics event for each index from 0 to
     * 4; any other value logs nothing.
     */
    public void setCurrentTab(int val) {
        mTabHost.setCurrentTab(val);
        setTextColor(val);
        if (val == 0) {
            MobclickAgent.onEvent(this, "Navigate_home");
        }
        if (val == 1) {
            MobclickAgent.onEvent(this, "Navigate_mall");
        }
        if (val == 2) {
            MobclickAgent.onEvent(this, "Navigate_activity");
        }
        if (val == 3) {
            MobclickAgent.onEvent(this, "Navigate_ranking");
        }
        if (val == 4) {
            MobclickAgent.onEvent(this, "Navigate_my");
        }
    }

    private void setTextColor(int val) {
        for (int i = 0; i < textViewArray.length; i++) {
            // Relies on tab widget child i matching label i, which holds because the tabs were
            // added in array order.
            TextView recentTV = mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_edit);
            if (i == val) {
                recentTV.setTextColor(mTextSelectColor);
            } else {
                recentTV.setTextColor(mTextUnselectColor);
            }
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        // The bound service hands back its DownloadBinder, and registering the listener here is
        // what connects download progress to the dialog.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((UpdateGameAppVersionService.DownloadBinder) service).getService().setOnProgressListener(progress -> {
                // Progress is a fraction scaled to a percent and capped at 100. For example, 0.456
                // gives 45, and 2.0 gives 200, which is shown as 100.
                if(mUpdateVersionDialog!=null) {
                    int i=(int) (progress*100);
                    if(i>100){
                        i=100;
                    }
                    mUpdateVersionDialog.setProgressView(i);
                }
                // A progress value of exactly 2.0 is taken as the end signal; the connection is
                // unbound and the flag cleared, so onDestroy skips the unbind.
                if(progress==2.0f){
                    if(isBindService){
                        unbindService(conn);
                        isBindService=false;
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Results come back through onIdsValid because this activity is passed as the updater.
     */
    private void getDeviceIds(){
        MiitHelper miitHelper = new MiitHelper(MainActivity.this);
        miitHelper.getDeviceIds(MainActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent){
        // Dispatches on the message string and ignores unknown messages. Fragments are looked up
        // by their label tag, so 活动 finds the earn-gold fragment and 视频 finds the video fragment.
        switch (messageEvent.getMessage()) {
            case "out_logon_event":
                // Switches to the home tab first, so that tab is the one showing behind the login
                // screen.
                lastIndex = 0;
                setCurrentTab(0);
                Intent intent=new Intent(MainActivity.this, LogonActivity.class);
                startActivity(intent);
                break;
            case "task_finish_click":
                EarnGoldFragment fragment = (EarnGoldFragment) getSupportFragmentManager().findFragmentByTag(textViewArray[2]);
                fragment.finiskTask(messageEvent.getName());
                break;
            case "turn_fragment_page":
                lastIndex=4;
                setCurrentTab(4);
                break;
            case "csj_ad_sdk_complele":
                // Forwarded only when the video tab, index 3, is the current one.
                if(mTabHost.getCurrentTab()==3){
                    TypePageFragment fragmentVideo = (TypePageFragment) getSupportFragmentManager().findFragmentByTag(textViewArray[3]);
                    fragmentVideo.sdkFinish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at time t shows the hint, another at t+1500 ms falls within
            // 2000 ms and exits, and one at t+2500 ms shows the hint again. The super handler is
            // never reached for back presses.
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtil.showToast("再按一次退出程序");
                return false;
            } else {
                finish();
                ActivityTaskManager.getInstance();
                // Removes the registry entry added in initCreate.
                ActivityTaskManager.removeActivity("MainActivity");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 应用退出方法
     */
    public void OnEventExit() {
        // Closes the whole app: it moves the task to the back, finishes every registered activity,
        // then ends the process. The fallback repeats the finish and the process kill without the
        // registry step.
        try {
            moveTaskToBack(false);
            ActivityTaskManager.closeAllActivity(); // 退出其他activity
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 111 comes from the version check. The dialog is built from the fields saved from
        // that reply, whatever grantResults hold.
        if (requestCode == 111) {
            mUpdateVersionDialog = new UpdateVersionDialog();
            mUpdateVersionDialog.showDialog(MainActivity.this, desc,updateStatus, new UpdateVersionDialog.ConfirmDialogListener() {

                @Override
                public void ok() {
                    Intent intent = new Intent(MainActivity.this, UpdateGameAppVersionService.class);
                    intent.putExtra("url", downUrl);
                    startService(intent);
                    // Starting the service runs the download, and binding it lets conn receive
                    // progress; the bind result becomes the guard flag.
                    isBindService=bindService(intent, conn, BIND_AUTO_CREATE);
                    ToastUtil.showToast("开始下载,请在下载完成后确认安装！");
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    private void setMgcGold(int drawGold, String gameid) {
        // Shows a progress dialog that onSucceed, onFail or onError closes when request 100019
        // finishes.
        showProgressDialog(MainActivity.this, true);
        Map<String, Object> maps = new HashMap<>();
        maps.put("toBeans", drawGold);//金币数
        maps.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        maps.put("type", 1);
        maps.put("gameId", gameid);
        // Posts the coin amount, the player id, type 1 and the game id, with this activity as both
        // context and listener.
        RxVolleyCache.jsonPost(HttpApi.POST_MGC_GOLD_COMPLETE, 100019, new HttpParam(maps).getHttpParams(), MainActivity.this, MainActivity.this);
    }

    @Override
    public void onIdsValid(String ids) {
        // Stored under Constants.OAID from the UI thread.
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PreferenceUtils.setPrefString(BaseApplication.myContext, Constants.OAID, ids);
            }
        });
    }

    private void version() {
        Map<String, Object> maps = new HashMap<>();
        // Sends the channel value read from the manifest metadata; the reply comes back with id
        // 100000.
        maps.put("channel", SystemTools.getAppMetaData(MainActivity.this, "UMENG_CHANNEL"));
        RxVolleyCache.jsonPost(HttpApi.POST_VERSION, 100000, new HttpParam(maps).getHttpParams(), this, this);
    }

    private void getUserInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        RxVolleyCache.jsonPost(HttpApi.POST_QUERY_USERINFO_LIST, 100005, new HttpParam(maps).getHttpParams(), this, this);
    }

    private void getmallId() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        // The reply, with id 100025, carries otherId, which is saved as Constants.MEMID.
        maps.put("type", 0);
        maps.put("channelType", 2);
        RxVolleyCache.jsonPost(HttpApi.POST_GET_MALL_MEMID, 100025, new HttpParam(maps).getHttpParams(), this, this);
    }

    private void queryAddress() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("playerId", PreferenceUtils.getPrefInt(BaseApplication.getContext(), Constants.PLAYERID, 0));
        RxVolleyCache.jsonPost(HttpApi.POST_QUERY_ADRESSLIST, 100009, new HttpParam(maps).getHttpParams(), this, this);
    }

    /**
     * Sends no parameters and is called only after the version reply is handled, so the notice
     * request always follows the version check.
     */
    private void getNotityRequest() {
        HashMap<String, Object> parmas = new HashMap<>();
        RxVolleyCache.jsonPost(HttpApi.GET_SYSTEM_BULLETINS, 100032, new HttpParam(parmas).getHttpParams(), this, this);
    }

    private void showNotity(NotifyBean notifyBean) {
        // A notice of type 0 shows nothing; any other type opens a dialog that a touch outside it
        // cannot dismiss.
        if (notifyBean.getType() == 0) {
            return;
        }
        NotifyDialog notifyDialog = new NotifyDialog(this, notifyBean);
        notifyDialog.setCanceledOnTouchOutside(false);
        notifyDialog.show();
    }

    @Override
    public void onSucceed(String result, int whatId) {
        // A null or empty body skips the dispatch, but the progress dialog is still stopped at the
        // end for every id.
        if (result != null && !Utility.isEmpty(result)) {
            switch (whatId) {
                case 100000:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject androidInfo = jsonObject.getJSONObject("android");
                        int latestVersionCode = androidInfo.getInt("versionCode");
                        int versionCode = SystemTools.getAppVersionCode(MainActivity.this);
                        updateStatus = androidInfo.getInt("gxStatus");
                        downUrl = androidInfo.getString("url");
                        desc = androidInfo.getString("desc");
                        // An update is offered only when the server's code is strictly greater,
                        // for example 12 against an installed 11; equal codes fall through to the
                        // delayed permission check.
                        if (latestVersionCode > versionCode) {
                            // With the permission already held, the dialog opens now; otherwise
                            // the request with code 111 reopens it in onRequestPermissionsResult.
                            if (checkPermissions(Constants.INSTALL_PERMISSIONS)) {
                                mUpdateVersionDialog = new UpdateVersionDialog();
                                mUpdateVersionDialog.showDialog(MainActivity.this, desc,updateStatus, new UpdateVersionDialog.ConfirmDialogListener() {

                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(MainActivity.this, UpdateGameAppVersionService.class);
                                        intent.putExtra("url", downUrl);
                                        startService(intent);
                                        isBindService=bindService(intent, conn, BIND_AUTO_CREATE);
                                        ToastUtil.showToast("开始下载,请在下载完成后确认安装！");
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            } else {
                                requestPermission(Constants.INSTALL_PERMISSIONS, 111);
                            }

                        } else {
                            // Runs the install-permission check 3000 ms later when no update is
                            // needed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkInstallPermissions();
                                }
                            },3000);
                        }
                        // channelInfo is read after the update handling, so a parse failure here
                        // leaves the update prompt in place. Each listed module sets its GameMode
                        // flag to true only when isStatus is 1, and modules with other names are
                        // skipped.
                        JSONArray jsonArray = androidInfo.getJSONArray("channelInfo");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object = jsonArray.getJSONObject(j);
                            String module = object.getString("module");
                            if (module.equals("沙盒赚钱")) {
                                GameMode.getInstance().setShowShaHeGame(object.getInt("isStatus") == 1);
                            } else if (module.equals("痛快赚")) {
                                GameMode.getInstance().setisShowXWGame(object.getInt("isStatus") == 1);
                            } else if (module.equals("畅快赚")) {
                                GameMode.getInstance().setShowJXWGame(object.getInt("isStatus") == 1);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try, so the bulletin request goes out even when the
                    // version JSON fails to parse.
                    getNotityRequest();
                    break;
                case 100005:
                    // The parsed profile is shared through GameMode, and its avatar, nickname and
                    // openId are saved to preferences.
                    UserInfoBean userInfoBean = (UserInfoBean) JsonUtilComm.jsonToBean(result, UserInfoBean.class);
                    GameMode.getInstance().setBean(userInfoBean);
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.USER_HEAD_IMG, userInfoBean.getHeadimgurl());
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.USER_NAME, userInfoBean.getNickname());
                    PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.OPENID, userInfoBean.getOpenId());
                    break;
                case 100009:
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        GameMode.getInstance().getAdressBeans();
                        // Cleared before refilling, so the shared list holds only this reply's
                        // entries, in server order.
                        GameMode.getInstance().getAdressBeans().clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AdressBean adressBean = (AdressBean) JsonUtilComm.jsonToBean(jsonArray.getString(i), AdressBean.class);
                            GameMode.getInstance().getAdressBeans().add(adressBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 100019:
                    // Confirms the coin post made from the mint hook.
                    ToastUtil.showToast("领取成功");
                    break;
                case 100025:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String otherId = jsonObject.getString("otherId");
                        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.MEMID, otherId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 100032:
                    NotifyBean notifyBean = (NotifyBean) JsonUtilComm.jsonToBean(result, NotifyBean.class);
                    showNotity(notifyBean);
                    break;
            }
        }
        stopProgressDialog();
    }

    @Override
    public void onFail(int whatId, String e) {
        // Closes any progress dialog, then shows the request id with the failure message.
        stopProgressDialog();
        ToastUtil.showToast("codeId:" + whatId + ", message:" + e);
    }

    @Override
    public void onError(int whatId, int codeOrException, String countMillis, String message) {
        stopProgressDialog();
        // Shows only the request id and the error number; countMillis and message are not
        // displayed.
        ToastUtil.showToast("codeId = " + whatId + ", errorNo =" + codeOrException);
    }

}
