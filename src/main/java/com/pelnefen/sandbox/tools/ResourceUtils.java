package com.pelnefen.sandbox.tools;

import android.content.Context;

import com.pelnefen.sandbox.engine.LSBEngine;

public class ResourceUtils {
    /**
     * Resolves "R.type.name" to the id of that resource of the app, or 0 when there is none.
     */
    public static int getIdentifier(String name) {
        // LSBEngine must be started first, or context is null.
        Context context = LSBEngine.get().getContext();
        // name needs at least three dot-separated parts. For example, "R.drawable.icon" gives type
        // drawable and name icon; fewer parts throw ArrayIndexOutOfBoundsException.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
