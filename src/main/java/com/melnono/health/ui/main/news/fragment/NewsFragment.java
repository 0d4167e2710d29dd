/*
 * Shows a paged list of NewsBean items in a RecyclerView inside a SmartRefreshLayout, loading
 * pages through a NewsListPresenter that reports back via the NewsListView callbacks. The setup
 * mirrors the message list: the fragment and the adapter share one ArrayList, the listener's a
 * loads the next page, and b resets currentPage to 1 and reloads. The first page is requested at
 * the end of onActivityCreated. Tapping an item child opens NewsDetailActivity with that item's
 * id.
 */
package com.melnono.health.ui.main.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.NewsBean;
import com.melnono.health.ui.main.news.NewsDetailActivity;
import com.melnono.health.ui.main.news.adapter.NewsListAdapter;
import com.melnono.health.ui.main.news.presenter.NewsListPresenter;
import com.melnono.health.ui.main.news.view.NewsListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements NewsListView{
   @BindView(R.id.rlv_news)
    RecyclerView rlvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewsListAdapter newsAdapter;
    /**
     * Shared with the adapter and only changed in place; tap positions index it directly.
     */
    private  List<NewsBean> news;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to NewsListPresenter below rely on this factory's result.
        return createNewsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called with false before data arrives; showNews and appendNews pass the hasMore flag
        // later.
        refreshLayout.a(false);
        news = new ArrayList<>();
        newsAdapter = new NewsListAdapter(news);
        newsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvNews.setAdapter(newsAdapter);
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshLayout) {
                ((NewsListPresenter)presenter).loadMoreNews();
            }

            // Resetting currentPage makes loadNews start again from the first page.
            @Override
            public void b(j refreshLayout) {
                ((NewsListPresenter)presenter).currentPage = 1;
                ((NewsListPresenter)presenter).loadNews();
            }
        });
        ((NewsListPresenter)presenter).loadNews();

        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The guard rejects empty lists and NO_POSITION. The id is turned into a string by
                // concatenation, so id 42 is passed as "42" under NewId.
                if(news!=null&&news.size()>0&&position!=RecyclerView.NO_POSITION){
                    Bundle bundle = new Bundle();
                    bundle.putString("NewId", news.get(position).getId()+"");
                    navigateWithExtras(NewsDetailActivity.class,bundle);
                }
            }
        });
    }
    protected NewsListPresenter createNewsPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    public void showMessage(String message) {
         // Unlike the message list, presenter text is shown as a toast.
         showToast(message);
    }

    @Override
    public void showNews(List<NewsBean> items, boolean hasMore) {
        // A null page skips everything, including the redraw.
        if(items!=null) {
            news.clear();
            news.addAll(items);
            refreshLayout.g();
            if (hasMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the page, updates the refresh state with hasMore and redraws the list.
     */
    @Override
    public void appendNews(List<NewsBean> items, boolean hasMore) {
        // items must be non-null, since addAll throws NullPointerException on null.
        news.addAll(items);
        refreshLayout.h();
        if (hasMore) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        newsAdapter.notifyDataSetChanged();
    }



}
