/*
 * Footer row holder that shows a status string in its tv_status TextView.
 */
package com.melnono.health.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.ui.base.BaseViewHolder;

public class BaseFootViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    public BaseFootViewHolder(View itemView, Context context) {
        super(itemView);
    }

    /**
     * Null or empty status is ignored, so the previously shown text stays rather than being
     * cleared.
     */
    public void setStatus(String status) {
        if(!TextUtils.isEmpty(status)){
            mTvStatus.setText(status);
        }
    }
}
