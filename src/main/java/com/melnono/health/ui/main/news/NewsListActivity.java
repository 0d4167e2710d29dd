/*
 * Shows a paged list of news items backed by one newsList instance that NewsListAdapter renders
 * directly. NewsListPresenter loads the first page at startup and on refresh, after its
 * currentPage is reset to 1, and fetches later pages on load-more. It answers with showNews, which
 * replaces the list, or appendNews, which adds to it, each saying whether more pages exist.
 * Tapping a child view of a row opens NewsDetailActivity for that item.
 */
package com.melnono.health.ui.main.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.NewsBean;
import com.melnono.health.ui.main.news.adapter.NewsListAdapter;
import com.melnono.health.ui.main.news.presenter.NewsListPresenter;
import com.melnono.health.ui.main.news.view.NewsListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity<NewsListPresenter> implements NewsListView {

    private NewsListAdapter adapter;
    @BindView(R.id.rlv_news)
    RecyclerView rlvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<NewsBean> newsList;

    @Override
    protected NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected void initViews() {
        initToolbar("动态列表");
        refreshLayout.a(false);
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(newsList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvNews.setAdapter(adapter);
        refreshLayout.a(new com.scwang.smartrefresh.layout.d.d() {
            @Override
            public void a(j refreshLayout) {
                presenter.loadMoreNews();
            }

            @Override
            public void b(j refreshLayout) {
                // restart from the first page
                presenter.currentPage = 1;
                presenter.loadNews();
            }
        });
        // Loads the first page right after the listeners are in place.
        presenter.loadNews();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the tap when the list is empty or the adapter reports NO_POSITION.
                if(newsList != null && newsList.size() > 0 && position != RecyclerView.NO_POSITION){
                    Bundle bundle = new Bundle();
                    // Concatenating with an empty string turns the id into a String, which is the
                    // type NewsDetailActivity reads back with getStringExtra.
                    bundle.putString("NewId", "" + newsList.get(position).getId());
                    navigateWithExtras(NewsDetailActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showNews(List<NewsBean> newsList, boolean hasMore) {
        // A null page is ignored, so the current items, adapter and refresh state stay as they
        // were.
        if(newsList != null){
            this.newsList.clear();
            this.newsList.addAll(newsList);
            refreshLayout.g();
            if (hasMore){
                refreshLayout.a(true);
            }else{
                refreshLayout.a(false);
            }
            // One full notify is enough because the adapter reads straight from the shared list.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendNews(List<NewsBean> newsList, boolean hasMore) {
        // Appends after the existing items, so earlier pages stay in place.
        this.newsList.addAll(newsList);
        refreshLayout.h();
        if (hasMore){
            refreshLayout.a(true);
        }else{
            refreshLayout.a(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }
}
