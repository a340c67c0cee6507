/*
 * Binds ranking rows into a RecyclerView: each RankBean in the held list becomes one inflated
 * item_rank_list row, whose four text views show rank, name, ranked figure and reward. setData
 * swaps the list and redraws every row, and the row count always follows the current list's size.
 */
package com.lanravan.minigame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravan.minigame.R;
import com.lanravan.minigame.bean.RankBean;

import java.util.List;

/**
 * A ranking: rank, name, figure and reward per row.
 */
public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.ViewHolder> {
    private final Context context;
    private List<RankBean> list;

    public RankListAdapter(Context context, List<RankBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying its items, and notifyDataSetChanged makes
     * RecyclerView rebind all visible rows from the new list.
     */
    public void setData(List<RankBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankBean bean = list.get(position);
        // The int rank goes through String.valueOf because setText(int) would look the number up
        // as a string resource id.
        holder.rankEdit.setText(String.valueOf(bean.getRank()));
        holder.nameEdit.setText(bean.getName());
        holder.dataEdit.setText(bean.getData());
        holder.rewardEdit.setText(bean.getReward());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rankEdit, nameEdit, dataEdit, rewardEdit;

        ViewHolder(View itemView) {
            super(itemView);
            rankEdit = itemView.findViewById(R.id.item_rank);
            nameEdit = itemView.findViewById(R.id.item_name);
            dataEdit = itemView.findViewById(R.id.item_data);
            rewardEdit = itemView.findViewById(R.id.item_reward);
        }
    }
}
