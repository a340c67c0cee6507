/*
 * Shows the feedback screen as one text view set in initCreate; there is no input and nothing is
 * sent.
 */
package com.lanravan.minigame.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseActivity;

/**
 * Feedback.
 */
public class FeedBackActivity extends BaseActivity {
    @Override
    protected void initCreate(Bundle bundle) {
        TextView title = new TextView(this);
        title.setText("意见反馈");
        setContentView(title);
    }
}
