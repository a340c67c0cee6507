// Stand-in for the game platform's hook through which the host app runs its own login.
package com.mgc.leto.game.base.listener;

import android.content.Context;

public interface ILoginCallBack {
    void show(Context context, ILoginListener listener);
}
