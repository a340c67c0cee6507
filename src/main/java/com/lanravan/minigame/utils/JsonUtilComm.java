/*
 * Parses JSON text into an instance of the given class with Gson.
 */
package com.lanravan.minigame.utils;

import com.google.gson.Gson;

public class JsonUtilComm {
    public static <T> T jsonToBean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
