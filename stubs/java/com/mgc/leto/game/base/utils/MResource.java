// Stand-in for the game platform's resource lookup by name.
package com.mgc.leto.game.base.utils;

import android.content.Context;

public class MResource {
    /** The id of "R.type.name" in the app's resources, or 0. */
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
