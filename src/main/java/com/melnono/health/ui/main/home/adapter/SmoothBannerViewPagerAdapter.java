/*
 * Supplies banner pages for a looping pager: each page loads an image URL with Glide into its
 * banner view and tags the view with that URL. A click listener is attached only when the context
 * is an Activity other than MainActivity.
 */
package com.melnono.health.ui.main.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.MainActivity;

import java.util.List;

/**
 * 首页滚动图片adapter
 */

public class SmoothBannerViewPagerAdapter extends SmoothViewPagerAdapter<String> {
    private int placeholderRes;

    private Context context;

    ImageView bannerView;

    public SmoothBannerViewPagerAdapter(Context context, List<String> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void bindItemView(View view, final String item, int position) {
        // bannerView is reassigned on every page bind, so it refers only to the most recently
        // bound page.
        bannerView = ButterKnife.findById(view, R.id.banner_sdv);
        Glide.with(TApplication.getInstance()).load(item)
                .placeholder(placeholderRes)
                .centerCrop()
                .dontAnimate()
                .into(bannerView);
        bannerView.setTag(item);
        // A context that is not an Activity, and MainActivity itself, both leave the banner
        // without a click listener.
        if (context instanceof Activity) {
            if (context instanceof MainActivity) {
                return;
            }
            bannerView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Object object = v.getTag();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_item_banner;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the pager keep scrolling; the base class maps each position
        // back onto the list with a modulo.
        return Integer.MAX_VALUE;
    }
}
