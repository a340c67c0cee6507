/*
 * Mall tab placeholder whose onCreateView builds a new centered text view each time, holding no
 * state between view recreations.
 */
package com.lanravan.minigame.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravan.minigame.base.BaseFragment;

/**
 * The mall tab.
 */
public class GoldShopFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getContext());
        page.setGravity(Gravity.CENTER);
        page.setText("商城");
        return page;
    }
}
