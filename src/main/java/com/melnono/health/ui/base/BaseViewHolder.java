/*
 * A RecyclerView row holder that binds its annotated views when it is built. It can forward row
 * clicks together with the row's current adapter position.
 */
package com.melnono.health.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnono.health.ui.listener.OnRecyclerViewItemClickListener;

import butterknife.ButterKnife;

/**
 * A list row whose views are bound by ButterKnife.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Because this runs in the super constructor, subclass fields are bound before the
        // subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    public void setOnRecyclerViewItemClickListener(final OnRecyclerViewItemClickListener listener) {
        // A null listener clears the click handler instead of leaving an old one in place.
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays right after items move. It can be
                // NO_POSITION while an update is pending.
                listener.onItemClick(v, getAdapterPosition());
            }
        });
    }
}
