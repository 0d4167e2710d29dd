/*
 * Shows one health article by id and lets the reader collect or uncollect it. Its header fades
 * from transparent to opaque as the reader scrolls. initViews reads the id from the intent,
 * requests the article and installs a scroll listener. That listener estimates the scroll offset
 * from cached row heights and turns it into header alpha. showDetail stores the article, hands it
 * to the adapter and sets the collect icon. Each collect or cancel success reloads the detail, so
 * the icon follows the server's state.
 */
package com.melnono.health.ui.main.sharehealth.detail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.main.sharehealth.detail.adapter.ShareHealthDetailAdapter;
import com.melnono.health.util.StatusBarUtils;

import java.util.Hashtable;

public class ShareHealthDetailActivity extends BaseActivity implements ShareHealthDetailView {

    @BindView(R.id.rv_health_detail)
    RecyclerView mRvHealthDetail;
    @BindView(R.id.fl_sharehealth_head)
    FrameLayout mFlHead;
    @BindView(R.id.fl_sharehealth_head_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_sharehealth_head_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_sharehealth_title)
    TextView mTvTitle;
    @BindView(R.id.head_line)
    TextView mHeadLine;
    @BindView(R.id.iv_sharehealth_head_back)
    ImageView mIvHeadBack;

    private LinearLayoutManager layoutManager;
    private ShareHealthDetailAdapter adapter;
    private ShareHealthListBean shareHealthDetail;
    private String articleId;

    /**
     * Both heights are read from laid-out views. itemHeight is taken from the first child on the
     * first scroll event and is kept once it is non-zero.
     */
    private int headHeight;
    private int itemHeight;
    /**
     * The height of each adapter position measured at the top of the list, used to sum the rows
     * already scrolled past.
     */
    private Hashtable<Integer, Integer> itemHeights = new Hashtable<>();

    @Override
    protected ShareHealthDetailPresenter createPresenter() {
        return new ShareHealthDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharehealth_detail;
    }

    @Override
    protected void initViews() {
        setStatusBarDark(this, true);
        articleId = getIntent().getStringExtra("intent_id");
        // With no id nothing is requested, shareHealthDetail stays null and the header never fades
        // in.
        if (!TextUtils.isEmpty(articleId)) {
            ((ShareHealthDetailPresenter) presenter).loadShareHealthDetail(articleId);
        }
        // mutate gives the header its own drawable state, so changing its alpha does not affect
        // other views sharing that background. The header starts fully transparent.
        mFlHead.getBackground().mutate().setAlpha(0);
        //状态栏高度
        int status_bar = StatusBarUtils.getStatusBarHeight(this);
        //重新设置
        mFlHead.setPadding(0, status_bar,
                0, 0);
        layoutManager = new LinearLayoutManager(this);
        adapter = new ShareHealthDetailAdapter(this);
        mRvHealthDetail.setAdapter(adapter);
        mRvHealthDetail.setLayoutManager(layoutManager);
        mRvHealthDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (itemHeight == 0) {
                    itemHeight = layoutManager.getChildAt(0).getHeight();
                }
                int firstVisiblePostion = layoutManager.findFirstCompletelyVisibleItemPosition();
                // When no row is fully visible, such as a row taller than the screen, the partly
                // visible top row is measured instead.
                if (firstVisiblePostion == RecyclerView.NO_POSITION) {
                    firstVisiblePostion = layoutManager.findFirstVisibleItemPosition();
                } else if (firstVisiblePostion == 3) {
                    int firstPartlyVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstPartlyVisiblePosition == 2) {
                        View convertView = layoutManager.findViewByPosition(2);
                        itemHeights.put(2, convertView.getHeight());
                    }
                }
                int scrollY = 0;
                View convertView = layoutManager.findViewByPosition(firstVisiblePostion);
                if (layoutManager.getChildCount() == 0 || convertView == null) {
                    scrollY = 0;
                } else {
                    // The offset is how far the measured row has slid above the top, plus the
                    // cached heights of all earlier rows. Rows never cached add nothing. Example:
                    // rows 0 and 1 cached at 600 and 300, with row 2's top at -50, give 950.
                    scrollY = -convertView.getTop();
                    itemHeights.put(firstVisiblePostion, convertView.getHeight());
                    for (int i = 0; i < firstVisiblePostion; i++) {
                        if (itemHeights.get(i) != null) {
                            scrollY += itemHeights.get(i);
                        }
                    }
                }
                // Only a positive offset changes the header, and only once the article has loaded.
                // Returning to the top is handled in onScrollStateChanged.
                if (mFlHead != null && shareHealthDetail != null && scrollY > 0) {
                    headHeight = mFlHead.getHeight();
                    // fade the header in as the first item scrolls under it
                    int alpha = Math.round((float) scrollY / (itemHeight - headHeight) * 255.0F);
                    // Example: an itemHeight of 600 and a headHeight of 200 give a 400-pixel
                    // range. A scrollY of 100 gives round(63.75) = 64, and a scrollY of 400 or
                    // more reaches 255, the solid look.
                    if (alpha < 255) {
                        mFlHead.getBackground().mutate().setAlpha(alpha);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_white);
                        mFlBack.setBackgroundResource(R.drawable.bg_shape_circle_80ffffff);
                        mTvTitle.setText("");
                        mHeadLine.setVisibility(View.GONE);
                        setStatusBarDark(ShareHealthDetailActivity.this, false);
                    } else {
                        // Fully opaque gives the solid look: a dark back icon with no round
                        // backdrop, the title, the divider line, and setStatusBarDark true.
                        mFlHead.getBackground().mutate().setAlpha(255);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_bl);
                        mFlBack.setBackgroundColor(Color.TRANSPARENT);
                        mTvTitle.setText("科普文章");
                        mHeadLine.setVisibility(View.VISIBLE);
                        setStatusBarDark(ShareHealthDetailActivity.this, true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int count = layoutManager.getChildCount();
                // onScrolled skips a scrollY of 0, so when scrolling stops with row 0 fully
                // visible, the transparent look is restored here. The count check avoids querying
                // an empty layout.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && count > 0) {
                    int firstCompletelyVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisiblePosition == 0) {
                        mFlHead.getBackground().mutate().setAlpha(0);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_white);
                        mFlBack.setBackgroundResource(R.drawable.bg_shape_circle_80ffffff);
                        mTvTitle.setText("");
                        mHeadLine.setVisibility(View.GONE);
                        setStatusBarDark(ShareHealthDetailActivity.this, false);
                    }
                }
            }
        });
    }

    @Override
    public void showDetail(ShareHealthListBean item) {
        if (item != null) {
            shareHealthDetail = item;
            adapter.setListBean(shareHealthDetail);
            if (shareHealthDetail.isCollect) {
                mIvCollect.setImageResource(R.mipmap.ic_meeting_collect_sel);
            } else {
                mIvCollect.setImageResource(R.mipmap.ic_meeting_collect);
            }
        }
    }

    @OnClick({R.id.fl_sharehealth_head_back, R.id.iv_sharehealth_head_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_sharehealth_head_back:
                onBackPressed();
                break;
            case R.id.iv_sharehealth_head_collect:
                // Before the article loads, isCollect is unknown, so the button does nothing.
                if (shareHealthDetail == null) {
                    break;
                }
                // The request is chosen from the last loaded isCollect. The icon changes only
                // after a success callback reloads the detail.
                if (shareHealthDetail.isCollect) {
                    if (presenter != null) {
                        ((ShareHealthDetailPresenter) presenter).cancelCollectShareHealth(articleId);
                    }
                } else {
                    if (presenter != null) {
                        ((ShareHealthDetailPresenter) presenter).collectShareHealth(articleId);
                    }
                }
                break;
        }
    }

    @Override
    public void showCollectSuccess(BaseCommonBean commonBean) {
        // Reloading instead of flipping isCollect locally keeps the icon in step with the server.
        // A null result leaves the icon unchanged.
        if (commonBean != null) {
            ((ShareHealthDetailPresenter) presenter).loadShareHealthDetail(articleId);
        }
    }

    @Override
    public void showCancelCollectSuccess(BaseCommonBean commonBean) {
        if (commonBean != null) {
            ((ShareHealthDetailPresenter) presenter).loadShareHealthDetail(articleId);
        }
    }
}
