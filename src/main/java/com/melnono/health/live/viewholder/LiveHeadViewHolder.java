/*
 * Row holder for the live list's header; it adds nothing beyond BaseViewHolder's construction.
 */
package com.melnono.health.live.viewholder;

import android.view.View;

import com.melnono.health.ui.base.BaseViewHolder;

public class LiveHeadViewHolder extends BaseViewHolder {


    public LiveHeadViewHolder(View view) {
        super(view);
    }

}
