/*
 * Renders live comment rows with BaseQuickAdapter: each LiveCommentBean becomes one row showing
 * "nickname:message" beside an avatar, loaded from its URL with a transform or replaced by the
 * default head icon.
 */
package com.melnono.health.live.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.LiveCommentBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class LiveCommentAdapter extends BaseQuickAdapter<LiveCommentBean, BaseViewHolder> {

    public LiveCommentAdapter(@Nullable List<LiveCommentBean> data) {
        super(R.layout.recyclerview_item_live_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentBean item) {
        // Delegates to convertComment so a subclass can reuse or override the row rendering on its
        // own.
        convertComment(helper, item);
    }

    protected void convertComment(BaseViewHolder helper, LiveCommentBean item) {
        // A null nickname or message is joined as the text "null", e.g. "null:hi".
        helper.setText(R.id.left_msg, item.nickname+":"+item.message);
        // Image loading is skipped for a null or empty avatar URL, which shows the default avatar.
        if (item.avatar != null && !TextUtils.isEmpty(item.avatar)) {
            ImageLoader.loadWithTransform(TApplication.getInstance(), item.avatar, helper.getView(R.id.iv_photo));
        } else {
            ImageLoader.showDefault(helper.getView(R.id.iv_photo), R.mipmap.ico_head_lawyer_no);
        }

    }
}
