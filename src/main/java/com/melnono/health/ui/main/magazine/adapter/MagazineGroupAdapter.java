/*
 * Fills each magazine grid cell from a MagazineBean with its cover image, name and link text. It
 * also marks the cell's button as a child-click target. Taps on that button reach the
 * OnItemChildClickListener set by MagazineAdapter.MenuViewHolder, along with the cell's position.
 */
package com.melnono.health.ui.main.magazine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MagazineBean;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class MagazineGroupAdapter extends BaseQuickAdapter<MagazineBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MagazineBean item) {
        bindGroupItem(helper, item);
    }

    public MagazineGroupAdapter(@Nullable List<MagazineBean> data) {
        super(R.layout.recyclerview_item_magazine_group, data);
    }

    protected void bindGroupItem(BaseViewHolder helper, MagazineBean item) {
        // The image loads with the application context, not the cell's context, and is
        // center-cropped into iv_magazine.
        ImageLoader.loadCenterCrop(TApplication.getInstance(), item.imageUrl, helper.getView(R.id.iv_magazine));
        helper.setText(R.id.tv_magazine_name, item.name);
        helper.setText(R.id.tv_magazine_link, item.link);
        helper.addOnClickListener(R.id.btn_main);
    }
}
