// Stand-in for the game platform's request builder: a JSON body and a fresh auth key per request.
package com.mgc.leto.game.base.http;

import com.kymjs.rxvolley.client.HttpParams;

import java.util.UUID;

public class HttpParamsBuild {
    private final HttpParams httpParams = new HttpParams();
    private final String authkey = UUID.randomUUID().toString().replace("-", "");

    public HttpParamsBuild(String posts) {
        httpParams.putJsonParams(posts);
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getAuthkey() {
        return authkey;
    }
}
