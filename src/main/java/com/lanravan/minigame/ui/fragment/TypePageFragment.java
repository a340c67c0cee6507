package com.lanravan.minigame.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseFragment;

/**
 * The video tab: a loading text until the ad SDK is ready, then the video page.
 */
public class TypePageFragment extends BaseFragment {
    private TextView page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = new TextView(getContext());
        page.setGravity(Gravity.CENTER);
        page.setText("加载中...");
        return page;
    }

    /**
     * Call only after onCreateView. Before it, page is null; after recreation the text goes back
     * to loading.
     */
    public void sdkFinish() {
        page.setText("视频");
    }
}
