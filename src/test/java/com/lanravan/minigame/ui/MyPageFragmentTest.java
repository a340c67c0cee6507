/*
 * Hosts MyPageFragment alone in a bare FragmentActivity against the StubServer and checks what it
 * shows and sends. open() adds the fragment with commitNow, and signIn() stores player 1001
 * beforehand for tests that need a profile. The test instance subscribes to EventBus between setUp
 * and tearDown and keeps each posted message text. Replies load off the test's step, so tests idle
 * until a field changes or a toast appears. awaitToast and awaitRanking then also check that the
 * latest dialog has closed.
 */
package com.lanravan.minigame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanravan.minigame.R;
import com.lanravan.minigame.TestSupport;
import com.lanravan.minigame.config.Constants;
import com.lanravan.minigame.config.EventMessage;
import com.lanravan.minigame.ui.activity.CustomerActivity;
import com.lanravan.minigame.ui.activity.FeedBackActivity;
import com.lanravan.minigame.ui.activity.IntegralBillActivity;
import com.lanravan.minigame.ui.activity.InviteActivity;
import com.lanravan.minigame.ui.activity.RecordActivity;
import com.lanravan.minigame.ui.activity.UserSetActivity;
import com.lanravan.minigame.ui.activity.WebViewActivity;
import com.lanravan.minigame.ui.fragment.MyPageFragment;
import com.lanravan.minigame.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onMessage for every EventMessage posted while this instance is registered; a new
     * instance per test starts it empty.
     */
    private final List<String> posted = new ArrayList<>();
    private StubServer server;
    private FragmentActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // register needs the @Subscribe method below. Unregistering in tearDown stops the default
        // bus from keeping this instance and delivering to it in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().unregister(this);
        Glide.tearDown();
    }

    @Subscribe
    public void onMessage(EventMessage message) {
        posted.add(message.getMessage());
    }

    private void signIn() {
        PreferenceUtils.setPrefInt(app, Constants.PLAYERID, 1001);
        PreferenceUtils.setPrefBoolean(app, Constants.ISLOGON, true);
        // A stored name lets the profile test see it at once, before the user reply replaces it.
        PreferenceUtils.setPrefString(app, Constants.USER_NAME, "Ann");
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPageFragment page = new MyPageFragment();
        // commitNow runs the transaction synchronously, so getView is non-null as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        root = page.getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
    }

    private int shown(int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * Waits for a toast with exactly this text, then requires the most recently created dialog to
     * be closed.
     */
    private void awaitToast(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * dataEdit starts with a different label for each ranking kind, so waiting on the prefix shows
     * which kind has loaded.
     */
    private void awaitRanking(String dataPrefix) {
        TestSupport.idleUntil(() -> text(R.id.dataEdit).startsWith(dataPrefix));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String lastRequest() {
        return server.requests.get(server.requests.size() - 1);
    }

    @Test
    public void signedInTheStoredProfileShowsAtOnceThenTheReplyFillsIt() {
        signIn();
        open();
        assertEquals("Ann", text(R.id.nameEdit));
        // The invitation code stays empty until the user reply is applied, so its first text marks
        // that point.
        TestSupport.idleUntil(() -> text(R.id.invCodeEdit).length() > 0);
        assertEquals("玩家1001", text(R.id.nameEdit));
        assertEquals("B8C37E33", text(R.id.invCodeEdit));
        assertEquals("520", text(R.id.goldEdit));
        assertEquals("玩家1001", PreferenceUtils.getPrefString(app, Constants.USER_NAME, null));
        assertEquals("open-1001", PreferenceUtils.getPrefString(app, Constants.OPENID, null));
        // The shipped reply stores an empty head image, not null.
        assertEquals("", PreferenceUtils.getPrefString(app, Constants.USER_HEAD_IMG, null));
    }

    @Test
    public void notSignedInResumingAsksForLogonAndQueriesNoUser() {
        // With no sign-in stored, resuming is expected to post only out_logon_event and request
        // nothing but the integral ranking.
        open();
        awaitRanking("积分：");
        assertEquals(Arrays.asList("out_logon_event"), posted);
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).startsWith("/api/rank/integral "));
    }

    @Test
    public void rankingsLoadAndSwitch() {
        open();
        awaitRanking("积分：");
        assertEquals("活动时间：12.01-12.31", text(R.id.timeEdit));
        assertEquals("3", text(R.id.rankEdit));
        assertEquals("积分：520", text(R.id.dataEdit));
        assertEquals("上一名：小明", text(R.id.nextNameEdit));
        assertEquals(View.VISIBLE, shown(R.id.inteEditLayout));
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.recyview)).getAdapter().getItemCount());
        // Clicking the ranking kind already shown sends no new request, so the count stays at 1.
        click(R.id.interTypeBtn);
        assertEquals(1, server.requests.size());

        click(R.id.inveTypeBtn);
        awaitRanking("好友：");
        assertEquals("好友：2", text(R.id.dataEdit));
        assertEquals("5", text(R.id.rankEdit));
        assertEquals(View.GONE, shown(R.id.inteEditLayout));
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recyview)).getAdapter().getItemCount());

        // This reply has no LastRanking, and the layout holding the previous rank is then expected
        // to be GONE.
        server.put("/api/rank/integral", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"MyRanking\":{\"ranking\":\"1\",\"Integral\":\"900\"},"
                + "\"activity\":{\"activityTime\":\"t\",\"id\":\"7\",\"isEnd\":0},\"list\":[]}}");
        click(R.id.interTypeBtn);
        awaitRanking("积分：900");
        assertEquals("活动时间：t", text(R.id.timeEdit));
        assertEquals(View.GONE, shown(R.id.inteEditLayout));
    }

    @Test
    public void claimNeedsAnOpenRankingAndSendsItsActivity() {
        open();
        // Before any ranking has loaded, claiming is refused with a toast and sends no request.
        click(R.id.getBtn);
        assertEquals("未到领取时间！", ShadowToast.getTextOfLatestToast());
        awaitRanking("积分：");
        click(R.id.getBtn);
        awaitToast("积分奖励领取成功");
        assertTrue(lastRequest(), lastRequest().startsWith("/api/rank/integral/reward "));
        // playerId is 0 because this test stores no sign-in, and activityId 7 comes from the
        // loaded integral ranking.
        assertTrue(lastRequest().contains("\"playerId\":0") && lastRequest().contains("\"activityId\":\"7\""));

        click(R.id.inveTypeBtn);
        awaitRanking("好友：");
        click(R.id.getBtn);
        awaitToast("邀请奖励领取成功");
        assertTrue(lastRequest(), lastRequest().startsWith("/api/rank/invite/reward "));
        // The invite claim uses snake_case keys and sends the rank shown for that ranking, 5,
        // under rowum.
        assertTrue(lastRequest().contains("\"user_id\":0") && lastRequest().contains("\"activity_id\":\"8\"") && lastRequest().contains("\"rowum\":\"5\""));

        // With isEnd now 1, the claim button is expected to give the same refusal as before
        // loading.
        server.put("/api/rank/integral", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"MyRanking\":{\"ranking\":\"1\",\"Integral\":\"900\"},"
                + "\"LastRanking\":{\"nickname\":\"\",\"Integral\":\"\"},\"activity\":{\"activityTime\":\"t\",\"id\":\"7\",\"isEnd\":1},\"list\":[]}}");
        click(R.id.interTypeBtn);
        awaitRanking("积分：900");
        click(R.id.getBtn);
        assertEquals("未到领取时间！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesThatGoWrongAreToldAndCloseTheProgressDialog() {
        // For this points reply, the expected toast text is the data object itself. The rank stays
        // empty, the list shows no rows and claiming is refused.
        String points = "{\"MyRanking\":{\"ranking\":\"9\",\"Integral\":\"1\"},\"LastRanking\":{\"nickname\":\"a\",\"Integral\":\"2\"},"
                + "\"activity\":{\"activityTime\":\"t\",\"id\":\"7\",\"isEnd\":0},\"list\":[{\"rankNum\":1}]}";
        server.put("/api/rank/integral", "{\"code\":200,\"msg\":\"ok\",\"data\":" + points + "}");
        // An invite reply with an empty upper object is expected to give the data error toast and
        // leave only the bare label.
        server.put("/api/rank/invite", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"own\":{\"rownum\":\"4\",\"number\":\"6\",\"is_end\":0},"
                + "\"upper\":{},\"activity_time\":{\"id\":\"8\"},\"activityTimeStr\":\"t\",\"total_ranking\":[{\"rownum\":1}]}}");
        open();
        awaitToast(points);
        assertEquals("", text(R.id.rankEdit));
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.recyview)).getAdapter().getItemCount());
        click(R.id.getBtn);
        assertEquals("未到领取时间！", ShadowToast.getTextOfLatestToast());
        click(R.id.inveTypeBtn);
        awaitToast("数据异常 请稍后再试！");
        assertEquals("好友：", text(R.id.dataEdit));

        // A code other than 200 is expected to show the reply's msg in the toast, next to codeId
        // 100029.
        server.put("/api/rank/integral", "{\"code\":500,\"msg\":\"busy\"}");
        click(R.id.interTypeBtn);
        awaitToast("codeId:100029, message:busy");
        // Once the server is stopped, the next request fails to connect and is expected to toast
        // codeId 333330 with errorNo -1.
        server.stop();
        click(R.id.inveTypeBtn);
        awaitToast("codeId = 333330, errorNo =-1");
    }

    @Test
    public void copyAndEachEntryOpenTheirScreen() {
        signIn();
        open();
        TestSupport.idleUntil(() -> text(R.id.invCodeEdit).length() > 0);
        click(R.id.copyBtn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("B8C37E33", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        click(R.id.setBtn);
        assertEquals(View.VISIBLE, shown(R.id.sildLayout));
        click(R.id.sildLayout);
        assertEquals(View.GONE, shown(R.id.sildLayout));

        // Each row gives the view to click, the activity expected to start and the first
        // MobclickAgent message for that click; heandImg and setLayout both open UserSetActivity.
        Object[][] entries = {
                {R.id.feedBackLayout, FeedBackActivity.class, "My_idea"},
                {R.id.customerLayout, CustomerActivity.class, "My_customer_service"},
                {R.id.heandImg, UserSetActivity.class, "My_apply_settings"},
                {R.id.setLayout, UserSetActivity.class, "My_apply_settings"},
                {R.id.newpsLayout, WebViewActivity.class, "My_novice_tutorial"},
                {R.id.inveLayout, InviteActivity.class, "My_lnvite_button"},
                {R.id.intearalBillLayout, IntegralBillActivity.class, "My_bill"},
                {R.id.recordLayout, RecordActivity.class, "My_order"}};
        for (Object[] entry : entries) {
            // Clearing before each click makes get(0) the event of this click alone.
            ShadowLog.clear();
            click((Integer) entry[0]);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(entry[2], ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
            // Only the novice page and the records page carry extras: url and title, or a type of
            // 0.
            if (entry[1] == WebViewActivity.class) {
                assertEquals(Constants.NOVICE_GUIDANCE, intent.getStringExtra("url"));
                assertEquals("新手引导", intent.getStringExtra("title"));
            } else if (entry[1] == RecordActivity.class) {
                assertEquals(0, intent.getIntExtra("type", -1));
            }
        }
    }
}
