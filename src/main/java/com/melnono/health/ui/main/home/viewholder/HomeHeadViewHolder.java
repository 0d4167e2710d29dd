/*
 * Fills the home screen's header slot with either a rotating image banner or a single fallback
 * image, depending on whether banner data arrived. The constructor only keeps the context. Each
 * bindBanner call does all the work, switching visibility between the two views so that exactly
 * one of them shows.
 */
package com.melnono.health.ui.main.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.banner)
    Banner banner;

    private Context context;


    public HomeHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindBanner(List<MainBannerBean> data) {
        // A null or empty list takes the fallback branch, so the banner is never started with zero
        // images.
        if (data != null && data.size() > 0) {
            ivBanner.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            List<String> imageUrls = new ArrayList<>();
            // Only each bean's image URL reaches the banner, one URL per bean in list order, so
            // banner position n shows data.get(n).
            for (MainBannerBean b : data) {
                imageUrls.add(b.getImgUrl());
            }
            //设置图片加载器
            banner.setImageLoader(new BannerImageLoader());
            //设置图片集合
            banner.setImages(imageUrls);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            // Fallback: hide the banner and show a bundled placeholder drawable. Glide loads it
            // with the application instance as its context and center-crops it to fill the view.
            ivBanner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            Glide.with(TApplication.getInstance())
                    .load(R.mipmap.ico_home_no_banner)
                    .centerCrop()
                    .into(ivBanner);
        }
    }
}
