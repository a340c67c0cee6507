/*
 * Receives the outcome of one payment: success or failure with a JSON result, or cancellation with
 * no result.
 */
package com.vallavan.lib.leto.interfaces;

import org.json.JSONObject;

/**
 * Outcome of one mini-game payment.
 */
public interface IMidasPaymentCallback {
    void onMidasPaymentOK(JSONObject result);

    void onMidasPaymentFailed(JSONObject result);

    void onMidasPaymentCancelled();
}
