/*
 * Drives MainActivity under Robolectric against a StubServer started fresh for each test, with
 * player 1001 stored as signed in before launch. Each test launches through start(), which waits
 * for the bulletin request and one more looper pass, then checks one behaviour. Covered are tab
 * labels, colours and analytics logs; what the start-up replies store and which dialog they show;
 * the update flow through UpdateGameAppVersionService; a coin grant; EventBus messages; the back
 * key; and sign-in and payment through LsbSdkBinder. Dialogs and toasts are read from
 * Robolectric's shadows, and requests from the server's record.
 */
package com.lanravan.minigame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanravan.minigame.R;
import com.lanravan.minigame.TestSupport;
import com.lanravan.minigame.bean.GameMode;
import com.lanravan.minigame.config.Constants;
import com.lanravan.minigame.config.EventMessage;
import com.lanravan.minigame.network.UpdateGameAppVersionService;
import com.lanravan.minigame.ui.activity.LogonActivity;
import com.lanravan.minigame.utils.PreferenceUtils;
import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.mgc.thirdparty.MintageRequest;
import com.pelnefen.sandbox.sdk.LsbSdkBinder;
import com.pelnefen.sandbox.sdk.lsb.ILSBPayRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.ILSBSignInRemoteListener;
import com.pelnefen.sandbox.sdk.lsb.LSBOrderInfo;
import com.pelnefen.sandbox.sdk.lsb.LSBUserInfo;
import com.vallavan.lib.leto.main.WebPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tab labels in tab order; each one is also the tag under which the fragment for that tab is
     * looked up.
     */
    private static final String[] LABELS = {"首页", "商城", "活动", "视频", "我的"};
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp and stopped in tearDown, so every test starts from the shipped data unless
     * it sets a path's reply with put.
     */
    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Stored before start() so the activity launches for signed-in player 1001; the bus test
        // later clears both values to act out a logout.
        PreferenceUtils.setPrefInt(app, Constants.PLAYERID, 1001);
        PreferenceUtils.setPrefBoolean(app, Constants.ISLOGON, true);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears Glide's process-wide instance so image loads from one test do not carry into the
        // next.
        Glide.tearDown();
    }

    /**
     * Both waits are needed: the first waits until the bulletin request has reached the server,
     * and the second idles once more so its reply is handled before a test asserts.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("/api/bulletin")));
        TestSupport.idleUntil(() -> true);
    }

    private View tab(int i) {
        return activity.mTabHost.getTabWidget().getChildAt(i);
    }

    /**
     * Clicks tab i's indicator, then idles the looper once so the tab change and its fragment
     * transaction run before the caller asserts.
     */
    private void choose(int i) {
        tab(i).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals text. A hidden view ends
     * its branch, so text inside a GONE layout counts as absent, which the null assertions rely
     * on.
     */
    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks only in dialogs that are still showing, in the order Robolectric recorded them being
     * shown, and returns the first match or null.
     */
    private TextView inDialogs(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView found = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String lastRequest() {
        // The record is read as strings that begin with the path. With no request recorded,
        // get(-1) throws IndexOutOfBoundsException.
        return server.requests.get(server.requests.size() - 1);
    }

    /**
     * The assertions after each call run without idling, so they rely on subscribers handling the
     * event during this post call.
     */
    private void post(String message, String name) {
        EventMessage event = new EventMessage();
        event.setMessage(message);
        event.setName(name);
        EventBus.getDefault().post(event);
    }

    @Test
    public void tabsShowAndSwitchWithTheirColoursAndEvents() {
        start();
        assertEquals(5, activity.mTabHost.getTabWidget().getTabCount());
        // Clearing the log keeps only the events raised by tab clicks. Tab 0 is never clicked, so
        // four events are expected, one for each of tabs 1 to 4.
        ShadowLog.clear();
        for (int selected = 0; selected < 5; selected++) {
            if (selected > 0) {
                choose(selected);
            }
            assertEquals(selected, activity.mTabHost.getCurrentTab());
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(LABELS[selected]).isVisible());
            for (int i = 0; i < 5; i++) {
                TextView label = tab(i).findViewById(R.id.tab_edit);
                assertEquals(LABELS[i], label.getText().toString());
                // The selected tab's label must be #FFD000 and every other label #CDCDCD, checked
                // again after each switch.
                assertEquals(i == selected ? Color.parseColor("#FFD000") : Color.parseColor("#CDCDCD"), label.getCurrentTextColor());
                assertNotNull(((ImageView) tab(i).findViewById(R.id.tab_icon)).getDrawable());
                assertEquals(i == selected, tab(i).isSelected());
            }
        }
        List<String> events = new java.util.ArrayList<>();
        ShadowLog.getLogsForTag("MobclickAgent").forEach(log -> events.add(log.msg));
        assertEquals(Arrays.asList("Navigate_mall", "Navigate_activity", "Navigate_ranking", "Navigate_my"), events);
    }

    @Test
    public void startUpRepliesAreStoredAndTheBulletinShows() {
        // Sets ANDROID_ID before launch; the OAID assertion below expects this same value to have
        // been stored.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        start();
        assertEquals("玩家1001", PreferenceUtils.getPrefString(app, Constants.USER_NAME, null));
        assertEquals("open-1001", PreferenceUtils.getPrefString(app, Constants.OPENID, null));
        assertEquals(1001, GameMode.getInstance().getBean().getId());
        assertEquals("mall-1001", PreferenceUtils.getPrefString(app, Constants.MEMID, null));
        assertEquals("张三", GameMode.getInstance().getAdressBeans().get(0).getName());
        assertEquals("1001", LoginManager.getUserId(app));
        assertEquals("android-id-1", PreferenceUtils.getPrefString(app, Constants.OAID, null));
        // These flags come from the start-up replies in the shipped data, not from anything this
        // test sets.
        assertTrue(GameMode.getInstance().isShowShaHeGame() && GameMode.getInstance().isShowXWGame());
        assertFalse(GameMode.getInstance().isShowJXWGame());
        assertNull(inDialogs("立即更新"));
        assertNotNull(inDialogs("系统公告"));
        assertNotNull(inDialogs("欢迎来到小游戏，每天签到领积分！"));
    }

    /**
     * A bulletin reply of type 0 with title "t"; tests that use it expect no bulletin dialog,
     * including none containing "t".
     */
    private static final String BULLETIN_NONE = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"type\":0,\"title\":\"t\",\"content\":\"c\"}}";

    /**
     * Builds a version reply for versionCode 2 in which only gxStatus varies: version(0) is
     * expected to give a dialog with a cancel button, and version(1) one without.
     */
    private static String version(int gxStatus) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"android\":{\"versionCode\":2,\"gxStatus\":" + gxStatus
                + ",\"url\":\"http://127.0.0.1:18080/download/minigame.apk\",\"desc\":\"新版本\",\"channelInfo\":[]}}}";
    }

    @Test
    public void aNewerVersionDownloadsWithProgress() {
        server.put("/api/version", version(0));
        server.put("/api/bulletin", BULLETIN_NONE);
        // Granting INSTALL_PERMISSIONS up front lets the update dialog show at once; the next test
        // leaves them out and goes through the permission request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.INSTALL_PERMISSIONS);
        ServiceController<UpdateGameAppVersionService> service = Robolectric.buildService(UpdateGameAppVersionService.class).create();
        // Binding to UpdateGameAppVersionService returns the binder of the service created above,
        // so the activity talks to this controller's instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, UpdateGameAppVersionService.class), service.get().onBind(null));
        start();
        assertNotNull(inDialogs("新版本"));
        assertNotNull(inDialogs("取消"));
        assertNull(inDialogs("系统公告"));
        inDialogs("立即更新").performClick();
        // The update button is expected to start the service with the download url as its "url"
        // extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("http://127.0.0.1:18080/download/minigame.apk", started.getStringExtra("url"));
        TestSupport.idleUntil(() -> true);
        // Robolectric does not run the start command by itself, so the test delivers the captured
        // intent with flags 0 and startId 1.
        service.withIntent(started).startCommand(0, 1);
        // The wait ends once one service connection has been unbound. By then the dialog is
        // expected to show 100% and an ACTION_VIEW activity to have been started.
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size() == 1);
        assertNotNull(inDialogs("100%"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutPermissionsTheyAreAskedFirstAndAForcedUpdateHasNoCancel() {
        server.put("/api/version", version(1));
        server.put("/api/bulletin", BULLETIN_NONE);
        start();
        assertNull(inDialogs("新版本"));
        // 111 is the request code the activity uses for its permission request. Answering -1 for
        // both permissions means PERMISSION_DENIED, yet the update dialog is still expected,
        // without a cancel button for gxStatus 1.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(111, Constants.INSTALL_PERMISSIONS, new int[]{-1, -1});
        assertNotNull(inDialogs("立即更新"));
        assertNull(inDialogs("取消"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && findText(d.getWindow().getDecorView(), "t") != null));
    }

    @Test
    public void aCoinGrantIsPostedAndAnswered() {
        start();
        // Asks for 30 coins for game7 through Leto's third-party mintage hook. The activity is
        // expected to post to /api/mgc/gold and fill in the request's result.
        MintageRequest request = new MintageRequest(30, "game7");
        LetoEvents.getThirdpartyMintage().requestMintage(activity, request);
        TestSupport.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A recorded request string holds the path, a space, then the JSON body, so the field
        // checks below search the same string.
        assertTrue(lastRequest(), lastRequest().startsWith("/api/mgc/gold "));
        for (String field : new String[]{"\"toBeans\":30", "\"playerId\":1001", "\"type\":1", "\"gameId\":\"game7\""}) {
            assertTrue(lastRequest(), lastRequest().contains(field));
        }
        assertEquals(30, request.getResult().getCoin());
        assertEquals(0, request.getResult().getErrCode());
    }

    @Test
    public void busMessagesSwitchTabsAndReachTheFragments() {
        start();
        choose(2);
        // Sign-in state is cleared before out_logon_event, so the activity sees a signed-out
        // player. It is expected to return to tab 0 and start LogonActivity.
        PreferenceUtils.setPrefInt(app, Constants.PLAYERID, 0);
        PreferenceUtils.setPrefBoolean(app, Constants.ISLOGON, false);
        post("out_logon_event", null);
        assertEquals(0, activity.mTabHost.getCurrentTab());
        Intent logon = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogonActivity.class.getName(), logon.getComponent().getClassName());
        // Builds the requested LogonActivity from its intent and clicks its first content child.
        // That click is expected to sign player 1001 back in and finish the activity.
        LogonActivity logonActivity = Robolectric.buildActivity(LogonActivity.class, logon).setup().get();
        ((ViewGroup) logonActivity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        TestSupport.idleUntil(logonActivity::isFinishing);
        assertEquals(1001, PreferenceUtils.getPrefInt(app, Constants.PLAYERID, 0));
        assertTrue(PreferenceUtils.getPrefBoolean(app, Constants.ISLOGON, false));

        // The event's name carries the task name, which is expected in the /api/task/finish body.
        post("task_finish_click", "签到");
        TestSupport.idleUntil(() -> "任务完成，积分+10".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(lastRequest(), lastRequest().startsWith("/api/task/finish ") && lastRequest().contains("\"taskName\":\"签到\""));

        choose(3);
        View video = activity.getSupportFragmentManager().findFragmentByTag(LABELS[3]).getView();
        // The video fragment shows no "视频" text until csj_ad_sdk_complele is posted.
        assertNull(findText(video, "视频"));
        post("csj_ad_sdk_complele", null);
        assertNotNull(findText(video, "视频"));
        // turn_fragment_page is expected to move to the last tab, index 4.
        post("turn_fragment_page", null);
        assertEquals(4, activity.mTabHost.getCurrentTab());
    }

    /**
     * Sends both halves of a back key press.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The first press only shows a toast. The second press comes at once, so the two-second window
     * is never run out here.
     */
    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        start();
        pressBack();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSandboxedGameSignsInWithTheSyncedAccountAndPays() throws Exception {
        start();
        // A thread-safe list lets the binder callbacks add entries while the test thread reads the
        // list.
        List<String> heard = new CopyOnWriteArrayList<>();
        LsbSdkBinder binder = LsbSdkBinder.getInstance();
        binder.addLSBSignInListener(new ILSBSignInRemoteListener.Stub() {
            public void onLSBSignInSuccess(LSBUserInfo userInfo) { heard.add("signedIn:" + userInfo.getUserId() + "/" + userInfo.getToken()); }
            public void onLSBSignInFailed(String error) { heard.add("signInFailed:" + error); }
            public void onLSBSignInCancelled() { heard.add("signInCancelled"); }
        });
        binder.addLSBPayListener(new ILSBPayRemoteListener.Stub() {
            public void onLSBPaySuccess(String cpOrderId, String extra) { heard.add("paid:" + cpOrderId); }
            public void onLSBPayFailed(String cpOrderId, String error) { heard.add("payFailed:" + cpOrderId); }
            public void onLSBPayCancelled(String cpOrderId) { heard.add("payCancelled:" + cpOrderId); }
        });
        binder.startLSBSignIn("g1");
        // Sign-in is expected to answer before this line runs, with user id 1001 and the token
        // LoginManager holds.
        assertEquals(Arrays.asList("signedIn:1001/" + LoginManager.getUserToken(app)), heard);

        binder.startLSBPay("g1", new LSBOrderInfo("c1", "gem", 6));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPayActivity.class.getName(), pay.getComponent().getClassName());
        // Creating and then destroying WebPayActivity without paying is expected to report a
        // cancel for order c1 as the second entry heard.
        Robolectric.buildActivity(WebPayActivity.class, pay).setup().destroy();
        TestSupport.idleUntil(() -> heard.size() == 2);
        assertEquals("payCancelled:c1", heard.get(1));
    }
}
