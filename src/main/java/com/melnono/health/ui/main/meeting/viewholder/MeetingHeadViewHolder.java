/*
 * Fills the top banner of the meeting list. With at least one banner, it hides the placeholder
 * image and runs an auto-playing carousel of the banners' image URLs. With a null or empty list,
 * it hides the carousel and shows a fixed placeholder picture instead. Exactly one of the two
 * views is visible after each call.
 */
package com.melnono.health.ui.main.meeting.viewholder;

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

public class MeetingHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    private Context context;

    public MeetingHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindBanners(List<MainBannerBean> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            ivBanner.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);

            // URLs keep the order of bannerList, which becomes the slide order.
            List<String> mImageUrls = new ArrayList<>();
            for (MainBannerBean mainBanner : bannerList) {
                mImageUrls.add(mainBanner.getImgUrl());
            }

            //设置图片加载器
            banner.setImageLoader(new BannerImageLoader());
            //设置图片集合
            banner.setImages(mImageUrls);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            ivBanner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            // The placeholder is loaded with the application context and center-cropped to fill
            // the view.
            Glide.with(TApplication.getInstance()).load(R.mipmap.ico_home_no_banner).centerCrop().into(ivBanner);
        }
    }
}
