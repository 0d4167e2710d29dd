/*
 * Fills the lesson tab's header row: a banner carousel or a fallback image, plus a study-time
 * summary. bindData chooses between the Banner and a static ImageView by whether the banner list
 * has any entries, then either fills the three stats or shows an empty hint.
 */
package com.melnono.health.ui.main.lesson.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.StudyTimeBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.widget.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页展示的HeaderView ViewHolder
 */
public class LessonHeadViewHolder extends BaseViewHolder {
    /**
     * Shown only when there is at least one banner; otherwise hidden in favour of ivBanner.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @BindView(R.id.tv_student_empter_hint)
    TextView tvStudyEmptyHint;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_continuous_time)
    TextView tvContinuousTime;

    @BindView(R.id.tv_count_time)
    TextView tvCountTime;

    private Context context;

    public LessonHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * 绑定banner数据
     */
    public void bindData(List<MainBannerBean> bannerBeans, StudyTimeBean studyTimeBean) {
        // A null or empty list falls through to the fallback image, so both cases look the same to
        // the user.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            this.ivBanner.setVisibility(View.GONE);
            this.banner.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();

            // The URLs keep the list's order, and the carousel shows them in that order.
            for (MainBannerBean bannerBean : bannerBeans) {
                urls.add(bannerBean.getImgUrl());
            }

            // Everything is configured before start() below, which begins the rotation with these
            // settings.
            this.banner.setImageLoader(new BannerImageLoader());
            //设置图片集合
            this.banner.setImages(urls);
            //设置banner动画效果
            this.banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播播放
            this.banner.isAutoPlay(true);
            //设置轮播图片间隔时间
            this.banner.setDelayTime(3000);
            //设置指示器的位置
            this.banner.setIndicatorGravity(BannerConfig.CENTER);
            //轮播图片初始化完毕,准备开始轮播
            this.banner.start();
        } else {
            // Swaps visibility in both directions, so a rebind after banners disappear hides the
            // carousel again.
            this.ivBanner.setVisibility(View.VISIBLE);
            this.banner.setVisibility(View.GONE);

            // Loads a bundled image through Glide with the application context, so the load is not
            // tied to an activity's lifecycle.
            Glide.with(TApplication.getInstance()).load(R.mipmap.ico_home_no_banner).centerCrop().into(ivBanner);
        }

        // 学习时长部分
        if (studyTimeBean != null) {
            // A non-null summary hides the empty hint before the three stats are filled.
            tvStudyEmptyHint.setVisibility(View.GONE);
            // Integer division by 60 truncates: 150 gives "2分钟".
            tvTime.setText((studyTimeBean.getTodayStudyTime() / 60) + "分钟");
            tvContinuousTime.setText(studyTimeBean.getKeepStudyDays() + "天");
            // The total seconds in whole hours, truncating. For example, 7300 gives 2.
            tvCountTime.setText((studyTimeBean.getTotalStudyTime() / 3600) + "小时");
        } else {
            // The empty hint's text is set here in code rather than taken from the layout.
            tvStudyEmptyHint.setText("暂无学习");
            tvStudyEmptyHint.setVisibility(View.VISIBLE);
        }
    }
}
