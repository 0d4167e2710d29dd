package com.melnono.health.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.widget.view.recyclerview.ChildRecyclerView;

/**
 * The outer list of a ParentRecyclerView: its last row holds the inner list that scrolls on
 * when the outer one has reached its end.
 */
public abstract class BaseSwitchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    /**
     * The inner list now shown, or null.
     */
    public abstract ChildRecyclerView getChildRecyclerView();
}
