/*
 * Holds the header row and shows the item's image URL center-cropped, falling back to a bundled
 * placeholder.
 */
package com.melnono.health.ui.main.sharehealth.detail.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.util.ImageLoader;

public class ShareHealthHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_head)
    ImageView ivHead;

    public ShareHealthHeadViewHolder(View itemView) {
        super(itemView);
    }

    public void loadImage(String url) {
        // A null or empty URL takes the placeholder branch, so a recycled holder does not keep the
        // previous item's picture when the new item has no image.
        if(!TextUtils.isEmpty(url)) {
            ImageLoader.loadCenterCrop(TApplication.getInstance(),url,ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.ico_home_no_banner);
        }
    }
}
