/*
 * Shows the order records screen as one text view whose title ends with the int "type" extra,
 * which reads 0 when absent.
 */
package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseActivity;

/**
 * Order records; the "type" extra chooses which.
 */
public class RecordActivity extends BaseActivity {
    @Override
    protected void initCreate(Bundle bundle) {
        TextView title = new TextView(this);
        title.setText("订单记录 " + getIntent().getIntExtra("type", 0));
        setContentView(title);
    }
}
