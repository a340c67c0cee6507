/*
 * Builds an update prompt in code each time showDialog runs, replacing the held dialog and views.
 * Accepting turns the prompt into a progress display, which the caller then feeds through
 * setProgressView.
 */
package com.lanravan.minigame.network;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Offers an update with its description; once accepted it shows the download's progress. A forced
 * update (gxStatus 1) offers no cancel.
 */
public class UpdateVersionDialog {
    public interface ConfirmDialogListener {
        void ok();

        void cancel();
    }

    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView progressText;

    public void showDialog(Activity activity, String desc, int gxStatus, final ConfirmDialogListener listener) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // For a forced update (gxStatus 1), back presses and outside touches cannot dismiss the
        // dialog, and the cancel button is hidden below; padding values are raw pixels.
        dialog.setCancelable(gxStatus != 1);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(activity);
        title.setTextSize(18);
        title.setText("发现新版本");
        layout.addView(title);
        TextView descView = new TextView(activity);
        descView.setText(desc);
        layout.addView(descView);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar);
        progressText = new TextView(activity);
        layout.addView(progressText);
        final Button ok = new Button(activity);
        ok.setText("立即更新");
        layout.addView(ok);
        final Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setVisibility(gxStatus == 1 ? View.GONE : View.VISIBLE);
        layout.addView(cancel);
        // Accepting hides both buttons and leaves the dialog open at 0%, and this class offers no
        // way to close it after that.
        ok.setOnClickListener(v -> {
            ok.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            setProgressView(0);
            listener.ok();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            listener.cancel();
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    public void setProgressView(int percent) {
        // Takes a percent against the bar's max of 100, so a fraction such as the service's 0.5
        // becomes 50; it must follow showDialog, which creates the bar.
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }
}
