/*
 * An immutable record of one payment outcome for an app. WebPayActivity fills in the order id when
 * the payment succeeds. When the order query fails, it fills in errCode and errMsg instead, and
 * the fields it does not use stay null or 0.
 */
package com.pelnefen.game.base.event;

/**
 * Outcome of the pay screen for an app: status 1 paid, -2 cancelled, anything else failed.
 */
public class PaymentEvent {
    private final String appId;
    private final int status;
    private final String orderId;
    private final int errCode;
    private final String errMsg;

    public PaymentEvent(String appId, int status, String orderId, int errCode, String errMsg) {
        this.appId = appId;
        this.status = status;
        this.orderId = orderId;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getAppId() {
        return appId;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
