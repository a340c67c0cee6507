/*
 * Shows the invite screen as one text view set in initCreate; no invite code or sharing is done.
 */
package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseActivity;

/**
 * Invite friends.
 */
public class InviteActivity extends BaseActivity {
    @Override
    protected void initCreate(Bundle bundle) {
        TextView title = new TextView(this);
        title.setText("邀请好友");
        setContentView(title);
    }
}
