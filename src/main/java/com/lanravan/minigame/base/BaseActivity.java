/*
 * Gives activities a fixed startup order and shared helpers for permissions and a loading dialog.
 * Subclasses must set their content in initCreate, because initView and initData run after it and
 * find no views without it.
 */
package com.lanravan.minigame.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * onCreate runs initCreate, initView and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initCreate(Bundle bundle);

    protected void initView() {
    }

    protected void initData() {
    }

    public View getView(int id) {
        return findViewById(id);
    }

    /**
     * Whether every one of the permissions is granted.
     */
    public boolean checkPermissions(String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        // A new dialog is made only when none is showing, so repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, null, "加载中...", true, cancelable);
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second stop call do nothing and lets the next show create
            // a fresh dialog.
            progressDialog = null;
        }
    }
}
