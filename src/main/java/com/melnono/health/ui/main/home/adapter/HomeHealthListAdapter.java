/*
 * Binds each ShareHealthListBean into a health list row: title, summary and an author line with a
 * fixed prefix, plus a child click on the row container and a cover image.
 */
package com.melnono.health.ui.main.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class HomeHealthListAdapter extends BaseQuickAdapter {

    public HomeHealthListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_home_health_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHealthItem(helper, (ShareHealthListBean) item);
    }

    protected void bindHealthItem(BaseViewHolder helper, ShareHealthListBean healthBean) {
        helper.setText(R.id.tv_title, healthBean.title);
        helper.setText(R.id.tv_value, healthBean.summary);
        helper.setText(R.id.tv_author, "作者：" + healthBean.author);
        // Registers the row container as a child-click target, so taps arrive through the
        // BaseQuickAdapter's item-child click listener rather than as an item click.
        helper.addOnClickListener(R.id.rl_health_main);
        // With a null or empty URL no load starts and the ImageView is left untouched.
        if (null != healthBean.imgUrl && !TextUtils.isEmpty(healthBean.imgUrl)) {
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), healthBean.imgUrl, 5, helper.getView(R.id.iv_health_logo), R.mipmap.ico_home_nor);
        }
    }
}
