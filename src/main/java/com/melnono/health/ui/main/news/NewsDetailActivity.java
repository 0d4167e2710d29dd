/*
 * Shows a single news item. initViews reads the "NewId" extra and asks NewsDetailPresenter to load
 * it, and the presenter hands the result back through showNewsDetail, which fills the title, body,
 * date and category views.
 */
package com.melnono.health.ui.main.news;

import android.widget.TextView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.NewsBean;
import com.melnono.health.ui.main.news.presenter.NewsDetailPresenter;
import com.melnono.health.ui.main.news.view.NewsDetailView;

public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailView {

    @BindView(R.id.tv_therm)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_time)
    TextView  tvTime;
    @BindView(R.id.tv_type)
    TextView  tvType;
    /**
     * Last item shown; stays null until a non-null result arrives.
     */
    private NewsBean news;

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("动态详情");
        // The key matches the bundle NewsListActivity builds; without the extra this is null and
        // that null goes on to the presenter.
        String id = getIntent().getStringExtra("NewId");
        presenter.loadNewsDetail(id);
    }

    @Override
    public void showNewsDetail(NewsBean data) {
        // A null result leaves every view and the news field untouched.
        if(data != null){
            news = data;
            tvTitle.setText(news.getTitle());
            tvDetail.setText(news.getDetail());
            tvTime.setText(news.getCreateDate());
            tvType.setText(news.getCategory_name());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}
