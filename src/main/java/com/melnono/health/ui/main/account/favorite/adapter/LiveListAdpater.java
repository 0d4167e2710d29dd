/*
 * Binds each LiveBean to a recycler row: cover image, title, start time and a set of status views
 * chosen by liveStatus. bind looks up the row's views into instance fields. hideStatusViews then
 * hides the four optional views, and the switch shows only the ones that fit the item's status.
 */
package com.melnono.health.ui.main.account.favorite.adapter;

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

public class LiveListAdpater extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    /**
     * These fields are overwritten on every bind call, so they always point at the views of the
     * row bound last.
     */
    TextView titleView;
    TextView timeView;
    TextView priceView;
    TextView starStatusView;
    TextView statusView;
    RelativeLayout playbackLayout;
    TextView hostView;
    TextView playCountView;

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        bind(helper, item);
    }

    public LiveListAdpater(@Nullable List<LiveBean> data) {
        super(R.layout.recyclerview_item_favorite_live_list, data);
    }

    protected void bind(BaseViewHolder helper, LiveBean item) {
        //封面
        if (item.pictureUrl != null && !TextUtils.isEmpty(item.pictureUrl)) {
            ImageView coverView = helper.getView(R.id.iv_cover);
            ImageLoader.loadWithErrorAndTransform(TApplication.getInstance(), item.pictureUrl, 5, coverView, R.mipmap.ico_home_nor);
        } else {
            ImageLoader.showDefault(helper.getView(R.id.iv_cover), R.mipmap.ico_home_nor);
        }
        titleView = helper.getView(R.id.tv_title);
        timeView = helper.getView(R.id.tv_time);

        priceView = helper.getView(R.id.tv_price);
        starStatusView = helper.getView(R.id.tv_star_status);
        statusView = helper.getView(R.id.tv_status);
        playbackLayout = helper.getView(R.id.rl_play_back);
        hostView = helper.getView(R.id.tv_host);
        playCountView = helper.getView(R.id.tv_play_count);

        titleView.setText(item.title);
        // beginTimeS is in seconds; multiplying by 1000L gives milliseconds as a long, e.g. 90
        // becomes 90000.
        timeView.setText("开始时间：" + DateUtil.formatTime(item.beginTimeS * 1000L));

        // Rows are recycled, so the optional views are reset to GONE before the switch; a
        // liveStatus outside 0 to 4 leaves all four hidden.
        hideStatusViews();
        switch (item.liveStatus) {
            // Status 0 shows a price tag and the "未开始" label. Free items show "公开" in one color;
            // paid ones show "¥" plus the price in another color.
            case 0:
                priceView.setVisibility(View.VISIBLE);
                if (item.isFree) {
                    priceView.setText("公开");
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
                } else {
                    priceView.setText("¥" + item.price);
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44));
                }

                statusView.setVisibility(View.VISIBLE);
                statusView.setText("未开始");

                break;
            // Statuses 1 and 2 show the same price tag as status 0, with starStatusView in place
            // of the status label.
            case 1:
            case 2:
                priceView.setVisibility(View.VISIBLE);
                if (item.isFree) {
                    priceView.setText("公开");
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
                } else {
                    priceView.setText("¥" + item.price);
                    priceView.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44));
                }
                starStatusView.setVisibility(View.VISIBLE);
                break;
            // Statuses 3 and 4 show only the playback block, with host and play count; the price
            // and status views stay hidden.
            case 3:
            case 4:
                playbackLayout.setVisibility(View.VISIBLE);
                hostView.setText(item.host);
                playCountView.setText("3326");
                break;
        }
        // Taps on rl_main go to the adapter's item child click listener rather than the whole-row
        // listener.
        helper.addOnClickListener(R.id.rl_main);
    }

    /**
     * The fields must already be assigned by bind; called earlier, this would dereference null
     * views.
     */
    private void hideStatusViews() {
        priceView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        starStatusView.setVisibility(View.GONE);
        playbackLayout.setVisibility(View.GONE);
    }
}
