/*
 * Fills one live-session row from a LiveBean and passes row clicks to a listener. bindData first
 * hides the four status views, then shows only the ones that match liveStatus. It stores the bean
 * as the row's tag so the click handler reads whichever bean was bound last. The caller supplies
 * the click callback through setOnLiveClickListener, and it can do so before or after binding.
 */
package com.melnono.health.live.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.model.LiveBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.util.DateUtil;
import com.melnono.health.util.ImageLoader;

public class LiveListViewHolder extends BaseViewHolder {

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_star_status)
    TextView tvStarStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.rl_play_back)
    RelativeLayout rlPlayBack;
    @BindView(R.id.tv_host)
    TextView tvHost;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;

    private Context context;

    /**
     * Read when the click happens rather than when bindData runs, so a listener set after binding
     * still gets clicks; while it is null, clicks are ignored.
     */
    private OnLiveClickListener listener;

    public LiveListViewHolder(View view, Context context) {
        super(view);

        this.context = context;

    }

    /**
     * A null bean leaves the row exactly as it was, including any earlier click handler and tag.
     */
    public void bindData(LiveBean bean, int listType) {
        if (bean != null) {
            ImageLoader.loadCenterCrop(TApplication.getInstance(), bean.pictureUrl, ivCover);
            tvTitle.setText(bean.title);
            // beginTimeS holds seconds, and DateUtil.format receives milliseconds; for example,
            // 1600000000 becomes 1600000000000. The long operand keeps the multiplication in long
            // arithmetic.
            tvTime.setText("开始时间：" + DateUtil.format(bean.beginTimeS * 1000));
            // Rows are reused, so views made visible for an earlier bean must be hidden before the
            // new status is applied.
            hideStatusViews();
            // Status 0 shows the price and the not-started label. Statuses 1 and 2 show the price
            // and tvStarStatus. Statuses 3 and 4 show the playback block. Any other value leaves
            // all four hidden.
            switch (bean.liveStatus) {
                case 0://未开始
                    tvPrice.setVisibility(View.VISIBLE);
                    // A free session shows the public label in the blue color; otherwise it shows
                    // "¥" plus the price string, e.g. "¥99", in the orange color.
                    if (bean.isFree) {
                        tvPrice.setText("公开");
                        tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
                    } else {
                        tvPrice.setText("¥" + bean.price);
                        tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44));
                    }
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("未开始");
                    break;
                case 1:
                case 2:
                    tvPrice.setVisibility(View.VISIBLE);
                    if (bean.isFree) {
                        tvPrice.setText("公开");
                        tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_4698F8));
                    } else {
                        tvPrice.setText("¥" + bean.price);
                        tvPrice.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_ED6E44));
                    }
                    tvStarStatus.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    rlPlayBack.setVisibility(View.VISIBLE);
                    tvHost.setText(bean.host);
                    tvPlayCount.setText("0");
                    break;
            }
            // The click handler reads the bean back from the view's tag, so it always acts on the
            // bean from the latest bindData call on this holder.
            rlMain.setTag(bean);
            rlMain.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    LiveBean bean = (LiveBean) v.getTag();
                    if (listener != null && bean != null) {
                        listener.onLiveClick(bean);
                    }
                }
            });
        }
    }

    public void setOnLiveClickListener(OnLiveClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets every view that the status switch can show, so each status branch only has to turn
     * views on.
     */
    private void hideStatusViews() {
        tvPrice.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);
        tvStarStatus.setVisibility(View.GONE);
        rlPlayBack.setVisibility(View.GONE);
    }

    public interface OnLiveClickListener {
        void onLiveClick(LiveBean liveBean);
    }
}
