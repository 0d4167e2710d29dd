/*
 * Shows a searchable city list and returns the picked city to the caller. initViews reads the
 * intent extras, asks the presenter for data and wires the list, its scroll listener and the
 * letter sidebar. The presenter's result reaches showCities, which fills the fields and calls
 * buildCityList. buildCityList flattens provinces into cities, marks and sorts them by first
 * pinyin letter, and records where each letter's group starts for the sidebar. It then hands the
 * located city, the hot cities and the sorted list to the adapter. A click on any row ends the
 * activity with code 202.
 */
package com.melnono.health.ui.main.cityselect;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.CityBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.ui.main.cityselect.adapter.CitySelectAdapter;
import com.melnono.health.ui.main.cityselect.viewholder.CityViewHolder;
import com.melnono.health.ui.main.cityselect.viewholder.NowPositionHotViewholder;
import com.melnono.health.ui.main.cityselect.viewholder.NowPositionViewholder;
import com.melnono.health.widget.view.EaseSidebar;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity<CitySelectPresenter>
        implements CitySelectView,CityViewHolder.CityClickListener, NowPositionHotViewholder.CityClickListener, NowPositionViewholder.CityClickListener {

    private CitySelectAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.tv_top_title)
    TextView mTvHead;
    @BindView(R.id.rv_select_city)
    RecyclerView cityRecyclerView;
    @BindView(R.id.select_city_sidebar)
    EaseSidebar sidebar;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Comes from the "PoiCity" extra and only sets the location text. The value "全国" selects the
     * text with the permission hint.
     */
    private String poiCity;
    /**
     * Comes from the "locationCity" extra; the city whose area name contains it becomes the
     * located row.
     */
    private String locationCity;

    private List<CityBean> popularCities = new ArrayList<>();
    private List<CityBean> provinceCities = new ArrayList<>();
    /**
     * Flattened and sorted list of every city. It is appended to and never cleared, so each
     * showCities call adds to it.
     */
    private List<CityBean> allCities = new ArrayList<>();
    /**
     * Stays an empty bean unless a name matches or locationCity is empty. When a name matches it
     * becomes the very object stored in allCities.
     */
    private CityBean locatedCity = new CityBean();

    /**
     * Height of the floating header, read again on each scroll state change and used to push the
     * header up.
     */
    private int headHeight;
    /**
     * 右侧 sidebar 滑动时，列表跳转到相应字母的位置
     */
    private List<Integer> sectionPositions = new ArrayList<>();
    /**
     * First visible adapter position from the last scroll; a change resets the header to Y 0.
     */
    private int firstVisiblePosition = 0;
    @Override
    protected CitySelectPresenter createPresenter() {
        return new CitySelectPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cityselect;
    }

    @Override
    protected void initViews() {
        //title
        initToolbar("选择城市");
        poiCity = getIntent().getStringExtra("PoiCity");
        locationCity = getIntent().getStringExtra("locationCity");
        if (presenter != null ) presenter.fetchCityList();

        // Dereferences the extra, so callers must always pass "PoiCity".
        if (!poiCity.equals("全国")){
            tvLocation.setText("当前："+poiCity);
        }else {
            tvLocation.setText("当前：全国 (请在系统的权限管理中重新开放定位权限)");
        }

        layoutManager = new LinearLayoutManager(this);
        cityRecyclerView.setLayoutManager(layoutManager);
        adapter = new CitySelectAdapter(this);
        cityRecyclerView.setAdapter(adapter);

        //首字母悬浮
        cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                headHeight = mTvHead.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the row after the first visible one. If it starts a group and its top has
                // reached the header, the header moves up by the overlap. For example, headHeight
                // 40 and a row top of 25 give Y -15, so the next title pushes the old one out.
                View suspensionTag = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                if (suspensionTag != null && suspensionTag.getTag() != null && ((CityBean) suspensionTag.getTag()).isTop) {
                    if (suspensionTag.getTop() <= headHeight) {
                        mTvHead.setY(-(headHeight - suspensionTag.getTop()));
                        mTvHead.setVisibility(View.VISIBLE);
                    } else {
                        mTvHead.setY(0);
                        mTvHead.setVisibility(View.VISIBLE);
                    }
                }
                updateFloatingTitle();
                if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    mTvHead.setY(0);
                }

                View view = recyclerView.getChildAt(0);
                int measuredWidth = mTvHead.getMeasuredWidth() / 2;
                int measuredHeight = mTvHead.getMeasuredHeight() + 1;
                // Probes the header's horizontal centre, one pixel below its bottom edge, to find
                // the row just under the header.
                View bottomChild = recyclerView.findChildViewUnder(measuredWidth, measuredHeight);
                if (bottomChild != null && bottomChild.getTag() != null) {
                    if (bottomChild.getTop() > 0) {
                        mTvHead.setVisibility(View.VISIBLE);
                    } else {
                        mTvHead.setVisibility(View.VISIBLE);
                    }
                }

                // The header hides whenever the first laid-out child sits exactly at the list's
                // top edge.
                if (view != null && view.getTop() == 0) {
                    mTvHead.setVisibility(View.INVISIBLE);
                }
            }
        });

        sidebar.setListener(new EaseSidebar.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(int position) {
                // More than the two fixed entries means at least one letter group exists. Letters
                // after the last group lead to the last group.
                if (sectionPositions.size() > 2) {
                    scrollToSection(sectionPositions.get(Math.min(position, sectionPositions.size() - 1)));
                }
            }
        });
    }


    /**
     * 滑动到指定的条目
     *
     * @param position
     */
    private void scrollToSection(int position) {
        // A target at or above the first visible row, or below the last one, is jumped to with
        // offset 0 so it lands at the top. A target already on screen is scrolled by its pixel top
        // instead.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisibleItem) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else if (position <= lastVisibleItem) {
            // Assumes child index equals adapter position minus the first visible position.
            int scrollHeight = layoutManager.getChildAt(position - firstVisibleItem).getTop();
            cityRecyclerView.scrollBy(0, scrollHeight);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }

    }

    /**
     * 根据列表顶部的条目更新悬浮标题
     *
     */
    private void updateFloatingTitle() {
        // When the probed row is still below the list top, the header shows the mark of the first
        // child. Once the probed row reaches the top, it shows that row's own mark.
        View view = cityRecyclerView.getChildAt(0);
        int measuredWidth = mTvHead.getMeasuredWidth() / 2;
        int measuredHeight = mTvHead.getMeasuredHeight() + 1;
        View bottomChild = cityRecyclerView.findChildViewUnder(measuredWidth, measuredHeight);
        if (bottomChild != null && bottomChild.getTag() != null) {
            if (bottomChild.getTop() > 0) {
                if (view.getTag() != null) {
                    CityBean item = (CityBean) view.getTag();
                    mTvHead.setText(item.groupMark);
                }
            } else {
                CityBean item = (CityBean) bottomChild.getTag();
                mTvHead.setText(item.groupMark);
            }
        }
    }

    /**
     * Must run after both source lists are filled. It relies on the adapter already being set in
     * initViews.
     */
    private void buildCityList() {
        // Hot cities are already in their provinces, so they are listed once in their letter
        // group. Provinces with no cities are listed as themselves.
        for (int i = 0; i < provinceCities.size(); i++) {
            CityBean province = provinceCities.get(i);

            if (province.getCities().size() > 0) {
                for (int j = 0; j < province.getCities().size(); j++) {
                    CityBean city = province.getCities().get(j);
                    allCities.add(city);
                }
            } else {
                allCities.add(province);
            }
        }

        // Marks must exist before sorting, because compareAndSwap compares them.
        assignGroupMarks();
        sortCities(allCities);
        // Indexes 0 and 1 are the two fixed rows; index 2+k holds the adapter row where letter
        // 'A'+k starts.
        sectionPositions.add(0);
        sectionPositions.add(1);
        //          添加组item
        String last = "";
        for (int i = 0; i < allCities.size(); i++) {
            String first = allCities.get(i).groupMark;

            if (!first.equals(last)) {//组item
                allCities.get(i).isTop = true;//添加组item设置true
                // The sidebar's letters A-Z up to this one lead here; row 0 of allCities is adapter
                // row 2, or row 1 when there is no hot-city row.
                while (sectionPositions.size() - 2 <= first.charAt(0) - 'A') {
                    sectionPositions.add(i + (popularCities.size() > 0 ? 2 : 1));
                }
                last = first;
            } else {
                allCities.get(i).isTop = false;//添加组item设置false
            }
            String areaName = allCities.get(i).getAreaName();
            // Every city whose area name contains locationCity replaces the previous match, so the
            // last one wins. Its hot flag is also cleared inside allCities.
            if (!TextUtils.isEmpty(locationCity)) {
                if (areaName.contains(locationCity)) {
                    locatedCity = allCities.get(i);
                    locatedCity.setHotCity(false);
                }
            } else {
                locatedCity.setAreaName("全国");
            }
            
        }

        // Rows go to the adapter in this order: located city, hot cities, then all cities. The
        // +2/+1 offsets above count the rows in front of allCities.
        adapter.addPositionCity(locatedCity);
        adapter.addHotCities(popularCities);
        adapter.addCities(allCities);

    }

    /**
     * toPinyin joins each character's pinyin with commas, and the first letter of the first
     * syllable becomes the mark. For example, "BEI,JING" gives "B". An empty area name would make
     * substring throw.
     */
    private void assignGroupMarks() {
        for (int i = 0; i < allCities.size(); i++) {
            String pinYin = (Pinyin.toPinyin(allCities.get(i).getAreaName(), ","));
            String[] tempPinYins = pinYin.split(",");
            tempPinYins[0] = tempPinYins[0].substring(0, 1);
            allCities.get(i).groupMark = tempPinYins[0];
        }
    }

    /*
     * 排序（升序）
     */
    public void sortCities(List<CityBean> list) {
        // Bubble sort that swaps only on strictly greater marks, so it is stable. Within a letter,
        // province order is kept.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++)
                compareAndSwap(j, list);
        }
    }

    /*
     * 比较位置为 j, j+1 的 groupMark,如果前者较大,则交换位置
     */

    public void compareAndSwap(int j, List<CityBean> list) {
        String first = list.get(j).groupMark;
        String last = list.get(j + 1).groupMark;
        int min = first.length() >= last.length() ? last.length()
                : first
                .length();
        for (int k = 0; k < min; k++) {
            char firstChar = first
                    .charAt(k);
            char lastChar = last
                    .charAt(k);
            if (firstChar < lastChar) {
                break;
            } else if (firstChar > lastChar) {
                CityBean temp = list.get(j);
                list.set(j, list
                        .get(j + 1));
                list.set(j + 1, temp);
                break;
            }
        }
    }
    @Override
    public void showCities(SelectCityBean citiesBean) {
        if (citiesBean != null) {
            popularCities.addAll(citiesBean.getPopularCities());
            provinceCities.addAll(citiesBean.getProvincesCities());

            buildCityList();
        }
    }

    @Override
    public void onCityClick(CityBean city) {
        Intent intent = new Intent();
        intent.putExtra("cityName", city.getAreaName());
        intent.putExtra("cityId", city.getAreaId());
        setResult(202, intent);
        finish();
    }
}
