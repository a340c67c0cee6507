/*
 * Runs one mini-game payment at a time. startPay checks the payment JSON and builds a
 * CustomPayParam, then either opens the pay screen or first runs a login flow when no user token
 * is stored. The result comes back as a PaymentEvent on EventBus, which onPayment maps to the
 * callback kept in static state. _pendingCallback and _pendingAppId hold the single payment in
 * flight, so a new startPay replaces them. Each notify method calls the stored callback at most
 * once, clears it and unregisters from EventBus, so the registration lasts from startPay until the
 * first result.
 */
package com.vallavan.lib.leto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kymjs.rxvolley.RxVolley;
import com.vallavan.lib.leto.api.bean.QueryOrderRequestBean;
import com.vallavan.lib.leto.interfaces.IMidasPaymentCallback;
import com.vallavan.lib.leto.main.WebPayActivity;
import com.pelnefen.game.base.event.PaymentEvent;
import com.mgc.leto.game.base.LetoComponent;
import com.mgc.leto.game.base.LetoEvents;
import com.mgc.leto.game.base.api.bean.CustomPayParam;
import com.mgc.leto.game.base.http.HttpCallbackDecode;
import com.mgc.leto.game.base.http.HttpParamsBuild;
import com.mgc.leto.game.base.http.SdkApi;
import com.mgc.leto.game.base.login.LoginManager;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;
import com.mgc.leto.game.base.model.RoleInfo;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.MResource;
import com.mgc.leto.game.base.utils.MainHandler;
import com.mgc.leto.game.base.utils.NetUtil;
import com.mgc.leto.game.base.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MgcPayUtil {
    private static final String TAG = MgcPayUtil.class.getSimpleName();
    /**
     * Subscriber object for EventBus. onPayment is an instance method, so events reach it only
     * through this object, while all payment state lives in statics.
     */
    private final static MgcPayUtil _inst = new MgcPayUtil();
    /**
     * Callback of the payment in flight. It is null once a result has been delivered, and every
     * notify call then does nothing.
     */
    private static IMidasPaymentCallback _pendingCallback;
    /**
     * App id of the payment in flight; onPayment ignores events for any other app id. It is not
     * cleared after a result.
     */
    private static String _pendingAppId;
    /**
     * Lets startPay register _inst at most once and lets the notify methods unregister only when
     * it is registered; EventBus throws if the same subscriber is registered twice.
     */
    private static boolean _eventBusRegistered;

    public static void launchPayActivity(Context context, String appId, CustomPayParam payParam) {
        // Passes an empty callback id and no extra JSON to the full overload.
        launchPayActivity(context, appId, payParam, "", null);
    }

    /**
     * On a failed check, shows the message as a toast and fails the pending payment with it. Opens
     * the pay screen only when checkPayParams returns an empty string.
     */
    public static void launchPayActivity(Context context, String appId, CustomPayParam payParam, String callbackId, JSONObject extra) {
        // The check may also rewrite the price in payParam, so the activity receives the truncated
        // value.
        String errorMessage = checkPayParams(context, payParam);
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.s(context, errorMessage);
            notifyMidasFailed(errorMessage);
        } else {
            WebPayActivity.start(context, appId, payParam, callbackId, extra);
        }
    }

    /**
     * Returns the message for the first check that fails, in this order: context, network, order
     * id, price, product id, product name and ext. An empty string means every check passed.
     * payParam must be non-null once the context and network checks pass, since its getters are
     * called directly. Every message except the null-context one comes from a string resource
     * looked up by name.
     */
    public static String checkPayParams(Context context, CustomPayParam payParam) {
        if (context == null) {
            return "context is null";
        } else if (!NetUtil.isNetWorkConneted(context)) {
            return context.getString(MResource.getIdByName(context, "R.string.leto_error_connect_network"));
        } else if (payParam.getCp_order_id() == null) {
            return context.getString(MResource.getIdByName(context, "R.string.leto_error_pay_order_number_is_null"));
        } else if (payParam.getProduct_price() == null) {
            return context.getString(MResource.getIdByName(context, "R.string.leto_error_pay_price_is_null"));
        } else {
            // Truncates, not rounds, the price to two decimals, e.g. 12.345 becomes 1234.5, then
            // 1234, and 12.34 is stored. The price is scaled from its decimal text in double, so
            // that float error cannot take a cent off an exact two-decimal price such as 0.53.
            float priceInCents = (float) (Double.parseDouble(Float.toString(payParam.getProduct_price())) * 100);
            // Whole cents as a float, with the fraction dropped by the int cast.
            float wholeCents = (int) priceInCents;
            float fractionOfCent = priceInCents - wholeCents;
            // A price with no more than two decimals leaves no fraction and is not rewritten; for
            // example, 5.5 gives 550 cents and a fraction of 0.
            if (fractionOfCent > 0) {
                LetoTrace.d("checkPayParams", "price keep two decimals");
                // Divides by 100 to get back to the price's own units. The result is a float, so
                // it holds the two-decimal value only as closely as a float can.
                payParam.setProduct_price(wholeCents / 100);
            }
            // These checks run after the price rewrite, so the price may be truncated even when a
            // later field then fails.
            if (payParam.getProduct_id() == null) {
                return context.getString(MResource.getIdByName(context, "R.string.leto_error_pay_product_id_is_null"));
            } else if (payParam.getProduct_name() == null) {
                return context.getString(MResource.getIdByName(context, "R.string.leto_error_pay_product_name_is_null"));
            } else if (payParam.getExt() == null) {
                return context.getString(MResource.getIdByName(context, "R.string.leto_error_pay_cp_ext_is_null"));
            } else {
                return "";
            }
        }
    }

    /**
     * Posts the order id, turned into JSON by Gson, to the query-order endpoint, and sends the
     * HTTP result to callback, which must be non-null. callback receives the authkey from this
     * same HttpParamsBuild before the post is sent.
     */
    public static void queryOrder(Context context, boolean isFirst, String orderId, final HttpCallbackDecode callback) {
        QueryOrderRequestBean queryOrderRequestBean = new QueryOrderRequestBean();
        queryOrderRequestBean.setOrder_id(orderId);
        String posts = new Gson().toJson(queryOrderRequestBean);
        final HttpParamsBuild httpParamsBuild = new HttpParamsBuild(posts);
        callback.setShowTs(true);
        callback.setAuthkey(httpParamsBuild.getAuthkey());
        RxVolley.post(SdkApi.getQueryorder(), httpParamsBuild.getHttpParams(), callback);
    }

    /**
     * Fills payParam with a fixed order id, product id, count and exchange rate, and takes the
     * product name, description, currency name and ext from string resources. productPrice is
     * parsed as a float, so a non-numeric string throws NumberFormatException.
     */
    private static void initTestParam(Context context, CustomPayParam payParam, String productPrice) {
        // 商户订单号
        payParam.setCp_order_id("20161028111");
        payParam.setProduct_price(Float.parseFloat(productPrice));
        payParam.setProduct_count(1);
        // 游戏内商品编号
        payParam.setProduct_id("1");
        payParam.setProduct_name(context.getResources().getString(
                MResource.getIdByName(context, "R.string.leto_coin")));
        payParam.setProduct_desc(context.getResources().getString(
                MResource.getIdByName(context, "R.string.leto_pay_product_desc")));
        // 货币名称和兑换比例
        payParam.setExchange_rate(1);
        payParam.setCurrency_name(context.getResources().getString(
                MResource.getIdByName(context, "R.string.leto_coin")));
        // 回调回传参数
        payParam.setExt(context.getResources().getString(
                MResource.getIdByName(context, "R.string.leto_payment_ext")));
    }

    /**
     * Builds a RoleInfo from fixed values; both time fields hold the current Unix time in seconds
     * as a string.
     */
    private static RoleInfo initTestRoleInfo() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000 + "");
        roleInfo.setParty_name("");
        roleInfo.setRole_balence(1.0f);
        roleInfo.setRole_id("Role_id");
        roleInfo.setRole_level(0);
        roleInfo.setRole_name("roleName");
        roleInfo.setRole_vip(0);
        roleInfo.setServer_id("Server_id");
        roleInfo.setServer_name("serverName");
        return roleInfo;
    }

    public static void startPay(final Context context, final String appId, final JSONObject payment, final IMidasPaymentCallback callback) {
        // Starts a payment with an empty callback id and no extra JSON.
        startPay(context, appId, payment, "", null, callback);
    }

    /**
     * The payment JSON must have "mode" and "offerId". "origin", "type", "type_id" and
     * "buyQuantity" are optional, with defaults of 1, empty, 0 and 1.0. Every early failure
     * reaches callback through notifyMidasFailed.
     */
    public static void startPay(final Context context, final String appId, final JSONObject payment, String callbackId, JSONObject extra, final IMidasPaymentCallback callback) {
        if (!_eventBusRegistered) {
            _eventBusRegistered = true;
            EventBus.getDefault().register(_inst);
        }
        // Stored before any check, so the early failures below reach this callback; it replaces
        // any earlier pending payment.
        _pendingCallback = callback;
        _pendingAppId = appId;

        if (!LetoComponent.supportPay()) {
            JSONObject err = new JSONObject();
            try {
                err.put("errMsg", "unsupport pay");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyMidasFailed(err);
            return;
        }
        String mode = "";
        int origin = 1;
        String type = "";
        int type_id = 0;
        double buyQuantity = 1.0d;

        try {
            if (!payment.has("mode")) {
                JSONObject err = new JSONObject();
                try {
                    err.put("errMsg",
                            context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_payment_parament_model_null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyMidasFailed(err);
                return;
            }
            mode = payment.getString("mode");

            // These reads only check that the fields parse; a wrong type throws and fails the
            // payment below.
            if (payment.has("env"))
                payment.getInt("env");

            origin = payment.optInt("origin", 1);
            type = payment.optString("type", "");
            type_id = payment.optInt("type_id", 0);

            if (payment.has("offerId")) {
                payment.getString("offerId");
            } else {
                JSONObject err = new JSONObject();
                try {
                    err.put("errMsg",
                            context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_payment_parament_offerid_null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyMidasFailed(err);
                return;
            }
            if (payment.has("currencyType"))
                payment.getString("currencyType");
            if (payment.has("platform"))
                payment.getString("platform");
            if (payment.has("zoneId"))
                payment.getString("zoneId");
            if (payment.has("buyQuantity")) {
                buyQuantity = payment.optDouble("buyQuantity");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyMidasFailed(e.getMessage());
            return;
        }

        CustomPayParam payParam = new CustomPayParam();
        // buyQuantity becomes the price through its string form; for example, a buyQuantity of 3
        // gives "3.0" and then a price of 3.0.
        initTestParam(context, payParam, String.valueOf(buyQuantity));
        payParam.setRoleinfo(initTestRoleInfo());
        // Replaces the resource ext set by initTestParam with the payment's mode, so the ext check
        // in checkPayParams sees mode.
        payParam.setExt(mode);
        payParam.setOrigin(origin);
        payParam.setType(type);
        payParam.setType_id(type_id);
        payParam.setMini_app(payment.optBoolean("mini_app", false));
        payParam.setIs_vip(payment.optBoolean("is_vip", false));

        // With no stored token the payment waits on a login flow posted to the UI thread, and that
        // flow calls launchPayActivity itself after a successful login.
        String token = LoginManager.getUserToken(context);
        if (TextUtils.isEmpty(token)) {
            // The host's own login is used only when third-party login is on and a login callback
            // is registered; otherwise the built-in login dialog is shown.
            if (MGCSharedModel.thirdLoginEnabled && LetoEvents.getLoginCallBack() != null) {
                MainHandler.getInstance().runOnUIThread(new CustomLoginRunnable(context, appId, payParam, callbackId, extra));
            } else {
                MainHandler.getInstance().runOnUIThread(new LoginDialogRunnable(context, appId, payParam, callbackId, extra));
            }
        } else {
            launchPayActivity(context, appId, payParam, callbackId, extra);
        }
    }

    /**
     * In BACKGROUND mode, an event posted from the main thread is delivered on a background
     * thread, so a callback fired from here never runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPayment(PaymentEvent event) {
        LetoTrace.d(TAG, "eventbus: onPayment");
        // Only events for the pending app id settle the payment. Status 1 is success with the
        // order id, -2 is a cancel, and any other status is a failure carrying the event's errCode
        // and errMsg.
        if (event.getAppId().equals(_pendingAppId)) {
            if (event.getStatus() == 1) {
                JSONObject result = new JSONObject();
                try {
                    result.put("orderId", event.getOrderId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyMidasOK(result);
            } else if (event.getStatus() == -2) {
                notifyMidasCancelled();
            } else {
                JSONObject err = new JSONObject();
                try {
                    err.put("errCode", event.getErrCode());
                    err.put("errMsg", event.getErrMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyMidasFailed(err);
            }
        } else {
            LetoTrace.d(String.format("onPayment pendingAppId(%s) not equal payAppId(%s)", _pendingAppId, event.getAppId()));
        }
    }

    /**
     * Delivers success once, then clears the callback and unregisters _inst. With no pending
     * callback it does nothing and leaves the EventBus registration in place.
     */
    private static void notifyMidasOK(JSONObject result) {
        if (_pendingCallback != null) {
            _pendingCallback.onMidasPaymentOK(result);
            _pendingCallback = null;
            if (_eventBusRegistered) {
                _eventBusRegistered = false;
                EventBus.getDefault().unregister(_inst);
            }
        }
    }

    /**
     * Same single delivery, clearing and unregistering as notifyMidasOK, but for a failure.
     */
    private static void notifyMidasFailed(JSONObject result) {
        if (_pendingCallback != null) {
            _pendingCallback.onMidasPaymentFailed(result);
            _pendingCallback = null;
            if (_eventBusRegistered) {
                _eventBusRegistered = false;
                EventBus.getDefault().unregister(_inst);
            }
        }
    }

    /** Fails the pending payment with a message, for a payment that ends before the pay screen. */
    static void notifyMidasFailed(String errMsg) {
        JSONObject err = new JSONObject();
        try {
            err.put("errMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyMidasFailed(err);
    }

    /**
     * Reports a cancel with the same clear-and-unregister steps. It is called from both login
     * runnables and from onPayment.
     */
    static void notifyMidasCancelled() {
        if (_pendingCallback != null) {
            _pendingCallback.onMidasPaymentCancelled();
            _pendingCallback = null;
            if (_eventBusRegistered) {
                _eventBusRegistered = false;
                EventBus.getDefault().unregister(_inst);
            }
        }
    }

}
