/*
 * Wraps a parameter map for RxVolley: each getHttpParams call builds a new HttpParams whose body
 * is the map's JSON object text.
 */
package com.lanravan.minigame.network;

import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * A request's parameters, sent as a JSON body.
 */
public class HttpParam {
    private final Map<String, Object> params;

    public HttpParam(Map<String, Object> params) {
        this.params = params;
    }

    public HttpParams getHttpParams() {
        HttpParams httpParams = new HttpParams();
        httpParams.putJsonParams(new JSONObject(params).toString());
        return httpParams;
    }
}
