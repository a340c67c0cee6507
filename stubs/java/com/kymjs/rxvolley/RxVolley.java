// Replacement for RxVolley: hands each request to Volley, which answers on the main thread.
package com.kymjs.rxvolley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.nio.charset.StandardCharsets;

public class RxVolley {
    private static RequestQueue queue;

    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    /** Posts the params' JSON body to url; the callback hears the body, or the status (-1: none). */
    public static void post(String url, HttpParams params, HttpCallback callback) {
        queue().add(new Request<String>(Request.Method.POST, url, error -> callback.onFailure(
                error.networkResponse == null ? -1 : error.networkResponse.statusCode, String.valueOf(error.getMessage()))) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return params.getJsonParams().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String response) {
                callback.onSuccess(response);
            }
        }.setShouldCache(false));
    }
}
