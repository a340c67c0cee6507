/*
 * Shows the points bill screen as a single text view set in initCreate; no bill data is loaded.
 */
package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseActivity;

/**
 * The player's points bill.
 */
public class IntegralBillActivity extends BaseActivity {
    @Override
    protected void initCreate(Bundle bundle) {
        TextView title = new TextView(this);
        title.setText("积分账单");
        setContentView(title);
    }
}
