/*
 * Binds each LiveBean into a live list row whose visible badges depend on liveStatus: a price tag
 * with "未开始" for 0, a price tag with the star view for 1 and 2, and a playback block with host and
 * play count for 3 and 4. bindLiveItem caches the row's views in fields, hideStatusViews hides all
 * four badges, and then the matching case shows only its own, so a recycled row never keeps badges
 * from its previous item.
 */
package com.melnono.health.ui.main.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.LiveBean;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

import java.util.List;

public class HomeLiveListAdapter extends BaseQuickAdapter {

    public HomeLiveListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_home_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLiveItem(helper, (LiveBean) item);
    }

    /**
     * These fields point at the views of whichever row is being bound and are replaced on each
     * bindLiveItem call; hideStatusViews reads them, so it works only after they are assigned.
     */
    private TextView priceView;
    private TextView statusView;
    private TextView starView;
    private RelativeLayout playbackLayout;
    private TextView hostView;
    private TextView playCountView;

    protected void bindLiveItem(BaseViewHolder helper, LiveBean liveBean) {
        priceView = (TextView) helper.getView(R.id.tv_price);
        statusView = (TextView) helper.getView(R.id.tv_status);
        starView = (TextView) helper.getView(R.id.tv_star_status);
        playbackLayout = (RelativeLayout) helper.getView(R.id.rl_play_back);
        hostView = (TextView) helper.getView(R.id.tv_host);
        playCountView = (TextView) helper.getView(R.id.tv_play_count);

        helper.setText(R.id.tv_title, liveBean.title);
        // beginTimeS is in seconds; the 1000L literal makes the product a long, since with int
        // arithmetic any value above 2,147,483 seconds would overflow.
        helper.setText(R.id.tv_time, "开始时间：" + DateUtil.formatDate(liveBean.beginTimeS * 1000L));
        hideStatusViews();
        switch (liveBean.liveStatus) {
            case 0:
                priceView.setVisibility(View.VISIBLE);
                // Free lives show "公开" in text_color_4698F8, paid ones "¥" plus the price in
                // text_color_ED6E44; cases 1 and 2 repeat this same choice.
                if (liveBean.isFree) {
                    priceView.setText("公开");
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
                } else {
                    priceView.setText("¥" + liveBean.price);
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44));
                }
                statusView.setVisibility(View.VISIBLE);
                statusView.setText("未开始");
                break;
            case 1:
            case 2:
                priceView.setVisibility(View.VISIBLE);
                if (liveBean.isFree) {
                    priceView.setText("公开");
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
                } else {
                    priceView.setText("¥" + liveBean.price);
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44));
                }
                starView.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
                playbackLayout.setVisibility(View.VISIBLE);
                hostView.setText(liveBean.host);
                playCountView.setText("3326");
                break;
            // Any other status leaves all four badges hidden, so the row shows only title, time
            // and cover.
            default:
                break;
        }

        // The cover is loaded only for a non-empty URL. Otherwise the ImageView shows the default icon.
        if (null != liveBean.pictureUrl && !TextUtils.isEmpty(liveBean.pictureUrl)) {
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), liveBean.pictureUrl, 5, helper.getView(R.id.iv_cover), R.mipmap.ico_home_nor);
        } else {
            ImageLoader.showDefault(helper.getView(R.id.iv_cover), R.mipmap.ico_home_nor);
        }
        helper.addOnClickListener(R.id.rl_main);
    }

    private void hideStatusViews() {
        priceView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        starView.setVisibility(View.GONE);
        playbackLayout.setVisibility(View.GONE);
    }
}
