/*
 * Builds a title-less dialog in its constructor that shows a bulletin's title above its content;
 * the caller still has to call show().
 */
package com.lanravan.minigame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravan.minigame.bean.NotifyBean;

/**
 * Shows the system bulletin's title and content.
 */
public class NotifyDialog extends Dialog {
    /**
     * The bean's type is not checked here, so deciding whether there is a bulletin to show is left
     * to the caller; padding is in raw pixels.
     */
    public NotifyDialog(Context context, NotifyBean notifyBean) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setText(notifyBean.getTitle());
        layout.addView(title);
        TextView content = new TextView(context);
        content.setText(notifyBean.getContent());
        layout.addView(content);
        setContentView(layout);
    }
}
