/*
 * Fragment base with a typed view lookup and a loading dialog that each fragment instance owns
 * separately and shows at most once at a time.
 */
package com.lanravan.minigame.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    /**
     * Looks up a view of root, typed by the assignment.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(View root, int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) root.findViewById(id);
    }

    public void showProgressDialog(Context context, boolean cancelable) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, null, "加载中...", true, cancelable);
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
