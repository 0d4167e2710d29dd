/*
 * Row holder exposing the tv_bottom_hint TextView as mTvHint. It has no methods beyond the
 * constructor, so any hint text is set through the field.
 */
package com.melnono.health.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.ui.base.BaseViewHolder;

public class EndViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_bottom_hint)
    TextView mTvHint;

    public EndViewHolder(View itemView) {
        super(itemView);
    }
}
