package com.lanravan.minigame.network;

/**
 * Replies of RxVolleyCache.jsonPost, told apart by the request's whatId.
 */
public interface NetWorkListener {
    /**
     * data is "" when the reply's data is null or absent.
     */
    void onSucceed(String data, int whatId);

    void onFail(int whatId, String msg);

    /**
     * elapsedMillis is a decimal count of milliseconds since the post.
     */
    void onError(int whatId, int errorNo, String elapsedMillis, String message);
}
