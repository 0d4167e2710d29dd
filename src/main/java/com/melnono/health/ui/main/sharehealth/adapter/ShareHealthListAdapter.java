/*
 * Binds each ShareHealthListBean to one list row: title, summary, prefixed author, and a logo that
 * falls back to a default icon.
 */
package com.melnono.health.ui.main.sharehealth.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class ShareHealthListAdapter extends BaseQuickAdapter<ShareHealthListBean, BaseViewHolder> {

    public ShareHealthListAdapter(@Nullable List<ShareHealthListBean> data) {
        super(R.layout.recyclerview_item_home_health_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareHealthListBean item) {
        bindItem(helper, item);
    }
    /**
     * Registers rl_health_main as a child click target, so taps reach the activity's
     * OnItemChildClickListener together with the row position.
     */
    protected void bindItem(BaseViewHolder holderView, final ShareHealthListBean bean) {
        holderView.setText(R.id.tv_title,bean.title);
        holderView.setText(R.id.tv_value,bean.summary);
        // The label is built by string concatenation, so a null author shows as the text null
        // after the prefix.
        holderView.setText(R.id.tv_author,"作者："+ bean.author);

        holderView.addOnClickListener(R.id.rl_health_main);
        // No image load is started for a null or empty URL; the row shows the default icon.
        if (bean.imgUrl != null && !TextUtils.isEmpty(bean.imgUrl)) {
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(),bean.imgUrl,5,holderView.getView(R.id.iv_health_logo), R.mipmap.ico_home_nor);
        } else {
            ImageLoader.showDefault(holderView.getView(R.id.iv_health_logo), R.mipmap.ico_home_nor);
        }
    }
}
