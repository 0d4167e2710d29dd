/*
 * Runs a keyword search across four result tabs and keeps a local search history. Keywords come
 * from the text box, a hot-search label or a history row. submitSearch rejects blank input, moves
 * the keyword to the newest history slot and saves the history to SpUtil under
 * "key_search_history". runSearch then hands the raw text to the fragment for currentTab and swaps
 * the real search box for the placeholder bar. Paging to another tab reruns the search there, and
 * SearchPresenter fills the hot-search labels through showTopSearches.
 */
package com.melnono.health.ui.main.search;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.DictionaryBean;
import com.melnono.health.model.TopSearchesBean;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.main.search.adapter.SearchHistoryAdapter;
import com.melnono.health.ui.main.search.fragment.SearchLessonFragment;
import com.melnono.health.ui.main.search.fragment.SearchLiveFragment;
import com.melnono.health.ui.main.search.fragment.SearchMeetingFragment;
import com.melnono.health.ui.main.search.fragment.SearchShareHealthFragment;
import com.melnono.health.util.SpUtil;
import com.melnono.health.widget.view.LabelLineFeedLayout;
import com.melnono.health.widget.view.SwipeViewPager;
import com.melnono.health.widget.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TopSearchView {

    @BindView(R.id.ed_search)
    EditText                edSearch;
    @BindView(R.id.ll_search_hot_tag)
    LabelLineFeedLayout     mLlSearchHotTag;
    @BindView(R.id.ly_search_hint)
    LinearLayout            lySearchHint;
    @BindView(R.id.rv_search_history)
    RecyclerView            RvSearchHistory;
    @BindView(R.id.scroll_search)
    ScrollView scSearch;
    @BindView(R.id.rl_fack_search)
    RelativeLayout          mFackSearchView;
    @BindView(R.id.tab_menu)
    TabLayout                 mTabLayout;
    @BindView(R.id.vp_search)
    SwipeViewPager           mVpTab;

    @BindView(R.id.tv_fack_searchkey)
    TextView                mTvSearchFack;

    private LinearLayoutManager            layoutManager;
    private SearchHistoryAdapter           historyAdapter;
    private FragmentViewPagerAdapter       pagerAdapter;
    /**
     * Index-aligned with the hot tag labels, since this same list is passed to setLabels;
     * onItemSelected looks positions up here.
     */
    private List<String>                   hotSearches    = new ArrayList<>();
    /**
     * Oldest first, newest last. It is the list the history adapter was built over, so it is
     * edited in place and followed by notifyDataSetChanged.
     */
    private List<String>                   historyKeywords = new ArrayList<>();
    /**
     * Insertion order sets the tab index: 0 meeting, 1 live, 2 lesson, 3 share-health, matching
     * runSearch's switch.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private SearchMeetingFragment meetingFragment;
    private SearchLiveFragment liveFragment;
    private SearchLessonFragment lessonFragment;
    private SearchShareHealthFragment shareHealthFragment;

    private String keyword;

    /**
     * Pager position of the selected tab. It starts at 0, so searches before any page change go to
     * the meeting fragment.
     */
    private int currentTab = 0;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SearchPresenter newPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        // Stored as keywords newest first, joined with '|', e.g. "c|b|a|" for history [a, b, c];
        // "" means no history.
        String searchHistory = (String) SpUtil.get(this, "key_search_history", "");
        if(!TextUtils.isEmpty(searchHistory)){
            // String.split drops the trailing empty piece, so "c|b|a|" gives [c, b, a], and the
            // inserts at index 0 below rebuild [a, b, c].
            String[] historyArr = searchHistory.split("\\|");
            historyKeywords.clear();
            for(String key : historyArr){
                // stored newest first, kept newest last
                historyKeywords.add(0, key);
            }
        }
        //设置搜索方式
        mLlSearchHotTag.setOnClickType(2);
        mLlSearchHotTag.setOnItemSelectedListener(new LabelLineFeedLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // position indexes hotSearches, the list last passed to setLabels.
                String key = hotSearches.get(position);
                edSearch.setText(key);
                submitSearch();
            }

            @Override
            public boolean onItemClick(View view) {
                return false;
            }
        });
        //搜索框的输入监听
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit, the hint panel is hidden while the box has text and shown when
                // it is empty.
                if(editable.length()>0) {
                    lySearchHint.setVisibility(View.GONE);
                }else {
                    lySearchHint.setVisibility(View.VISIBLE);
                }
            }
        });
        //输入框点击事件
        mFackSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder bar hides and the real box with hints appears. runSearch swaps
                // them back.
                mFackSearchView.setVisibility(View.GONE);
                edSearch.requestFocus();
                scSearch.setVisibility(View.VISIBLE);
            }
        });
        layoutManager = new LinearLayoutManager(SearchActivity.this);
        historyAdapter=new SearchHistoryAdapter(historyKeywords);
        RvSearchHistory.setAdapter(historyAdapter);
        RvSearchHistory.setLayoutManager(layoutManager);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes historyKeywords. The tapped keyword is put in the box and goes
                // through submitSearch, which moves it to the newest slot.
                String keyword = historyKeywords.get(position);
                edSearch.setText(keyword);
                submitSearch();
            }
        });
        //初始化viewpager
        fragments.add(meetingFragment = new SearchMeetingFragment().newInstance());
        fragments.add(liveFragment = new SearchLiveFragment().newInstance());
        fragments.add(lessonFragment = new SearchLessonFragment().newInstance());
        fragments.add(shareHealthFragment = new SearchShareHealthFragment().newInstance());
        String[] titles = getResources().getStringArray(R.array.search_tab_name);
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragments);
        pagerAdapter.setTitles(titles);
        mVpTab.setAdapter(pagerAdapter);
        //viewpager与tab进行关联
        mTabLayout.setupWithViewPager(mVpTab);
        mVpTab.setCanScroll(true);
        mVpTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs reruns the current text in the new tab. Unlike submitSearch, this
                // path runs even with an empty box and saves no history.
                currentTab = position;
                keyword = edSearch.getText().toString().trim();
                runSearch();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Hot searches are requested only when a presenter exists; the reply arrives in
        // showTopSearches.
        if (presenter != null) {
            ((SearchPresenter) presenter).loadHotSearches();
        }
    }

    /**
     * Runs the search on the fragment for currentTab. It reads the box again without trimming, so
     * leading or trailing spaces reach the fragment even though history stores the trimmed
     * keyword.
     */
    private void runSearch(){
        scSearch.setVisibility(View.GONE);
        keyword = edSearch.getText().toString();
        edSearch.setSelection(edSearch.getText().length());
        // Cases 0 to 2 match the first three fragments. default covers index 3 and any other
        // value, sending it to shareHealthFragment.
        switch (currentTab){
            case 0:
                // Each branch calls resetSearch before search on the chosen fragment; the other
                // tabs are left untouched until selected.
                meetingFragment.resetSearch();
                meetingFragment.search(keyword);
                break;
            case 1:
                liveFragment.resetSearch();
                liveFragment.search(keyword);
                break;
            case 2:
                lessonFragment.resetSearch();
                lessonFragment.search(keyword);
                break;
            default:
                shareHealthFragment.resetSearch();
                shareHealthFragment.search(keyword);
        }
        mFackSearchView.setVisibility(View.VISIBLE);
        mTvSearchFack.setText(keyword);
        hideKeyboard();
    }

    @Override
    public void showTopSearches(TopSearchesBean topSearches) {

        // A null bean, a null list or an empty list leaves the current labels as they are; only a
        // non-empty result replaces them.
        if (topSearches != null && topSearches.getTop_searches() != null && topSearches.getTop_searches().size() > 0) {
            hotSearches.clear();
            for (DictionaryBean item : topSearches.getTop_searches()) {
                hotSearches.add(item.getName());
            }
            mLlSearchHotTag.setLabels(hotSearches);
        }
    }

    @OnClick({R.id.iv_search_back, R.id.btn_search, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clears memory, screen and storage together; the stored "" is what initViews reads as
            // no history.
            case R.id.btn_delete:
                historyKeywords.clear();
                historyAdapter.notifyDataSetChanged();
                SpUtil.put(this, "key_search_history", "");
                break;
            case R.id.btn_search:
                submitSearch();
                break;
            case R.id.iv_search_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Validates the box, updates and saves history, then searches. Blank or spaces-only input
     * shows a toast and returns before history or search is touched.
     */
    private void submitSearch(){
        String keyword = edSearch.getText().toString().trim();
        if(TextUtils.isEmpty(keyword)){
            showToast("搜索内容不能为空");
            return;
        }
        if(!TextUtils.isEmpty(keyword)){
            // drop an existing entry so the keyword is stored once, as the newest
            for(int i=0;i<historyKeywords.size();i++){
                // e.g. history [a, b, c] and keyword a: a is removed at index 0 and then appended,
                // giving [b, c, a].
                if(historyKeywords.get(i).equals(keyword)){
                    historyKeywords.remove(i);
                    break;
                }
            }
            historyKeywords.add(keyword);
            String searchHistory = "";
            // Each item, oldest first, is put in front of the string, so [b, c, a] becomes
            // "a|c|b|": newest first, with a trailing '|' that split later drops.
            for(String item : historyKeywords){
                // A single keyword is stored bare, without a separator, e.g. "a".
                if(historyKeywords.size()==1){
                    searchHistory = item;
                }else{
                    searchHistory = item + "|" +searchHistory;
                }
            }
            SpUtil.put(this, "key_search_history", searchHistory);
            historyAdapter.notifyDataSetChanged();
        }
        runSearch();

    }
}
