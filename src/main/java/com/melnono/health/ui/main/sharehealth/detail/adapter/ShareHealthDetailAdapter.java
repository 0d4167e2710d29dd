/*
 * Shows one share-health item as a two-row list, with row 0 as a header image and row 1 as the
 * title, summary and HTML body. setListBean stores the item and refreshes the list. getItemCount,
 * getItemViewType and onCreateViewHolder then agree on view types 0 and 2, and onBindViewHolder
 * hands each holder the part of the item it shows.
 */
package com.melnono.health.ui.main.sharehealth.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.sharehealth.detail.viewholder.ShareHealthDetailSourceViewHolder;
import com.melnono.health.ui.main.sharehealth.detail.viewholder.ShareHealthHeadViewHolder;

public class ShareHealthDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Null until setListBean is called. While it is null the list has no rows, so onBindViewHolder
     * never reads it.
     */
    private ShareHealthListBean listBean;
    public ShareHealthDetailAdapter(Context context) {
        this.context = context;
    }

    public void setListBean(ShareHealthListBean listBean) {
        this.listBean = listBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 and 2, so one of these two cases matches every position.
        switch (viewType) {
            case 0:
                return new ShareHealthHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_sharehealth_detail_head, parent, false));
            case 2:
                return new ShareHealthDetailSourceViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_sharehealth_detail_source, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ShareHealthHeadViewHolder) {
            ((ShareHealthHeadViewHolder) holder).loadImage(listBean.imgUrl);
        } else if (holder instanceof ShareHealthDetailSourceViewHolder) {
            ((ShareHealthDetailSourceViewHolder) holder).bindData(listBean);
        }
    }
    @Override
    public int getItemCount() {
        if(listBean == null) {
            return 0;
        } else {
            // A non-null item always gives exactly two rows: the header at position 0 and the
            // source at position 1.
            return 2;
        }
    }


    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return 0;
        } else {
            return 2;
        }
    }
}
