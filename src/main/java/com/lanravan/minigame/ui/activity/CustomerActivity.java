/*
 * Shows the customer service screen as one text view, set as content in initCreate; nothing else
 * loads.
 */
package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseActivity;

/**
 * Customer service.
 */
public class CustomerActivity extends BaseActivity {
    @Override
    protected void initCreate(Bundle bundle) {
        TextView title = new TextView(this);
        title.setText("客服");
        setContentView(title);
    }
}
