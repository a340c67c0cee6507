/*
 * Tests MgcPayUtil's pay flow under Robolectric. startPay checks the payment JSON, the sign-in and
 * the network, and opens WebPayActivity; when that screen closes it reports the order's state
 * through IMidasPaymentCallback. A local StubServer from TestSupport answers the order query. Each
 * callback result is kept as a tagged string in results, and LoginRestartEvent posts on the
 * default EventBus are collected in restarts. tearDown puts back the global switches that tests
 * change: pay support, third-party login and the login dialog's suggested action.
 */
package com.vallavan.lib.leto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanravan.minigame.R;
import com.lanravan.minigame.TestSupport;
import com.mgc.leto.game.base.LetoComponent;
import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.MgcAccountManager;
import com.mgc.leto.game.base.api.bean.CustomPayParam;
import com.mgc.leto.game.base.bean.LoginResultBean;
import com.mgc.leto.game.base.http.HttpCallbackDecode;
import com.mgc.leto.game.base.listener.SyncUserInfoListener;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.login.MgcLoginDialog;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.event.LoginRestartEvent;
import com.pelnefen.game.base.event.PaymentEvent;
import com.vallavan.lib.leto.interfaces.IMidasPaymentCallback;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.vallavan.lib.leto.utils.MgcPayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MgcPayUtilTest {
    /**
     * Thread-safe lists, so a callback or an event delivered off the test thread can append while
     * idleUntil polls.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final List<String> restarts = new CopyOnWriteArrayList<>();
    private StubServer server;
    private Activity activity;

    private final IMidasPaymentCallback callback = new IMidasPaymentCallback() {
        public void onMidasPaymentOK(JSONObject result) { results.add("ok:" + result); }
        public void onMidasPaymentFailed(JSONObject result) { results.add("failed:" + result); }
        public void onMidasPaymentCancelled() { results.add("cancelled"); }
    };

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering on the default bus lets onRestart collect LoginRestartEvent posts. tearDown
        // unregisters the instance so the bus does not keep delivering to a finished test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().unregister(this);
        // Restores the static switches that single tests change, so that no test depends on the
        // order in which tests run.
        LetoComponent.setSupportPay(true);
        MGCSharedModel.thirdLoginEnabled = false;
        MgcLoginDialog.suggestAction = 0;
    }

    @Subscribe
    public void onRestart(LoginRestartEvent event) {
        restarts.add(event.getAppId());
    }

    private void pay(String payment) throws Exception {
        MgcPayUtil.startPay(activity, "g1", new JSONObject(payment), callback);
    }

    /**
     * Runs the pending main-looper work, then takes the next Intent the activity started. That
     * Intent must target WebPayActivity with app id g1; if no screen was started, getComponent is
     * called on null and the test fails.
     */
    private Intent payScreen() {
        TestSupport.idleUntil(() -> true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g1", intent.getStringExtra(WebPayActivity.EXTRA_APP_ID));
        return intent;
    }

    /**
     * Creates the pay screen from the Intent and destroys it. The result arrives only after the
     * destroy, so the helper waits for it and removes it, leaving results empty for the next step.
     */
    private String leavePayScreen(Intent intent) {
        Robolectric.buildActivity(WebPayActivity.class, intent).setup().destroy();
        TestSupport.idleUntil(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Syncs account p1 through MgcAccountManager, so that the next startPay takes the signed-in
     * path without a login dialog.
     */
    private static void signIn(Context context) {
        MgcAccountManager.syncAccount(context, "p1", "", true, 0, "", new SyncUserInfoListener() {
            public void onSuccess(LoginResultBean loginResultBean) { }
            public void onFail(String code, String msg) { }
        });
    }

    @Test
    public void signedInPayOpensThePayScreenAndTheQueriedOrderDecides() throws Exception {
        signIn(activity);
        pay("{\"mode\":\"game\",\"offerId\":\"o\",\"buyQuantity\":6}");
        Intent intent = payScreen();
        CustomPayParam param = (CustomPayParam) intent.getSerializableExtra(WebPayActivity.EXTRA_PAY_PARAM);
        assertEquals("game", param.getExt());
        // buyQuantity 6 becomes the product price 6.0, mode becomes ext, and the role id is the
        // fixed Role_id.
        assertEquals(6.0f, param.getProduct_price(), 0);
        assertEquals("Role_id", param.getRoleinfo().getRole_id());
        // No query answer has been put yet, and this PaymentEvent carries a different app id.
        // Leaving the screen therefore still ends in cancelled.
        EventBus.getDefault().post(new PaymentEvent("another game", 1, "x", 0, null));
        assertEquals("cancelled", leavePayScreen(intent));

        // A query status of 1 means paid. The callback then gets only the order id, renamed from
        // order_id to orderId.
        server.put("/api/order/query", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"order_id\":\"o7\",\"status\":1}}");
        pay("{\"mode\":\"game\",\"offerId\":\"o\"}");
        assertEquals("ok:{\"orderId\":\"o7\"}", leavePayScreen(payScreen()));

        // A reply code other than 200 fails the payment with the server's code and message, passed
        // on as errCode and errMsg.
        server.put("/api/order/query", "{\"code\":500,\"msg\":\"order service down\"}");
        pay("{\"mode\":\"game\",\"offerId\":\"o\"}");
        assertEquals("failed:{\"errCode\":500,\"errMsg\":\"order service down\"}", leavePayScreen(payScreen()));
        // Each leavePayScreen call removed its result, so no further result was reported.
        assertTrue(results.isEmpty());
    }

    @Test
    public void inputMistakesFailAndEndThePendingPayment() throws Exception {
        // Each call here has one fault: no mode, no offerId, no network once signed in, and pay
        // switched off. Each fault yields exactly one failed result carrying an errMsg, in that
        // order.
        pay("{\"offerId\":\"o\"}");
        pay("{\"mode\":\"game\"}");
        signIn(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pay("{\"mode\":\"game\",\"offerId\":\"o\"}");
        LetoComponent.setSupportPay(false);
        pay("{\"mode\":\"game\",\"offerId\":\"o\"}");
        // A late PaymentEvent for g1 adds nothing, because each failure already ended its pending
        // payment. The sleep gives any stray result time to arrive before the list is compared.
        EventBus.getDefault().post(new PaymentEvent("g1", 1, "late", 0, null));
        Thread.sleep(200);
        assertEquals(Arrays.asList(
                "failed:{\"errMsg\":\"" + activity.getString(R.string.leto_error_payment_parament_model_null) + "\"}",
                "failed:{\"errMsg\":\"" + activity.getString(R.string.leto_error_payment_parament_offerid_null) + "\"}",
                "failed:{\"errMsg\":\"" + activity.getString(R.string.leto_error_connect_network) + "\"}",
                "failed:{\"errMsg\":\"unsupport pay\"}"), results);
    }

    /**
     * Clicks a button of the latest AlertDialog. Queued main-looper work runs before the click so
     * that the dialog exists, and after it so that the click's effects have happened.
     */
    private void answerLoginDialog(int button) {
        TestSupport.idleUntil(() -> true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        TestSupport.idleUntil(() -> true);
    }

    @Test
    public void notSignedInTheLoginDialogComesFirst() throws Exception {
        String payment = "{\"mode\":\"game\",\"offerId\":\"o\"}";
        pay(payment);
        // Declining the login dialog shows the login-cancelled toast, reports cancelled and starts
        // no activity.
        answerLoginDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("cancelled"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With suggestAction 2, accepting the login leads to a second dialog. Accepting that one
        // posts a LoginRestartEvent for g1 instead of opening the pay screen.
        MgcLoginDialog.suggestAction = 2;
        pay(payment);
        answerLoginDialog(DialogInterface.BUTTON_POSITIVE);
        answerLoginDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("g1"), restarts);
        assertNull(shadowOf(activity).getNextStartedActivity());

        MgcLoginDialog.suggestAction = 0;
        // An empty user id and token still count as signed out, so the dialog appears again. With
        // suggestAction back at 0, accepting it leads on to the pay screen.
        LoginManager.saveAccount(activity, "", "");
        pay(payment);
        answerLoginDialog(DialogInterface.BUTTON_POSITIVE);
        payScreen();
    }

    @Test
    public void thirdPartyLoginSyncsTheAccountThenPays() throws Exception {
        // With third-party login on, startPay hands the sign-in to the host's ILoginCallBack set
        // on LetoEvents. A cancel reports cancelled. A success saves token tok for open id open1
        // in LoginManager and continues to the pay screen.
        MGCSharedModel.thirdLoginEnabled = true;
        LetoEvents.setLoginCallBack((context, listener) -> listener.onCancel());
        pay("{\"mode\":\"game\",\"offerId\":\"o\"}");
        TestSupport.idleUntil(() -> !results.isEmpty());
        assertEquals(Arrays.asList("cancelled"), results);
        LetoEvents.setLoginCallBack((context, listener) -> listener.onLoginSuccess("tok", "open1", true, 1, ""));
        pay("{\"mode\":\"game\",\"offerId\":\"o\"}");
        payScreen();
        assertEquals("tok", LoginManager.getUserToken(activity));
        // Clears the static callback so that later tests do not reach this lambda.
        LetoEvents.setLoginCallBack(null);
    }

    @Test
    public void checkPayParamsNamesTheFirstMissingField() {
        CustomPayParam param = new CustomPayParam();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so that it can be restored after the offline check.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(activity.getString(R.string.leto_error_connect_network), MgcPayUtil.checkPayParams(activity, param));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertEquals(activity.getString(R.string.leto_error_pay_order_number_is_null), MgcPayUtil.checkPayParams(activity, param));
        param.setCp_order_id("c1");
        assertEquals(activity.getString(R.string.leto_error_pay_price_is_null), MgcPayUtil.checkPayParams(activity, param));
        // The check also brings the price to two decimals: 12.345 is stored back as 12.34, while
        // 0.53 stays 0.53.
        param.setProduct_price(12.345f);
        assertEquals(activity.getString(R.string.leto_error_pay_product_id_is_null), MgcPayUtil.checkPayParams(activity, param));
        assertEquals(12.34f, param.getProduct_price(), 0.00001);
        param.setProduct_price(0.53f);
        MgcPayUtil.checkPayParams(activity, param);
        assertEquals(0.53f, param.getProduct_price(), 0);
        param.setProduct_id("1");
        assertEquals(activity.getString(R.string.leto_error_pay_product_name_is_null), MgcPayUtil.checkPayParams(activity, param));
        param.setProduct_name("gem");
        assertEquals(activity.getString(R.string.leto_error_pay_cp_ext_is_null), MgcPayUtil.checkPayParams(activity, param));
        param.setExt("game");
        assertEquals("", MgcPayUtil.checkPayParams(activity, param));
    }

    @Test
    public void queryOrderPostsTheOrderIdWithTheAuthKeyAlreadySet() {
        HttpCallbackDecode query = new HttpCallbackDecode() {
            public void onDataSuccess(JSONObject data) { results.add("status " + data.optInt("status")); }
        };
        // queryOrder sets an auth key on the callback before it sends. It posts {"order_id":"o1"}
        // as JSON to /api/order/query, and the server's default answer carries status 0.
        MgcPayUtil.queryOrder(activity, false, "o1", query);
        assertNotNull(query.getAuthkey());
        TestSupport.idleUntil(() -> !results.isEmpty());
        assertEquals(Arrays.asList("/api/order/query {\"order_id\":\"o1\"}"), server.requests);
        assertEquals("status 0", results.get(0));
    }
}
