/*
 * Drives the home screen: it sets up a pull-to-refresh list backed by HomeAdapter, asks
 * HomePresenter for banners, health shares, cities, news, courses, meetings, lives and, when
 * logged in, the unread count, and fills the list as each HomeView callback arrives. City and
 * weather come from two sources kept apart: selectedCity, the user's pick saved as JSON under
 * selectCity, and locationCity, found by matching an AMap fix against cityList. A non-empty
 * selectedCity name wins, so location only sets the title and weather until a city is chosen. The
 * location client starts once permission is granted, repeats every 5000 ms, stops after the first
 * fix that sees a loaded city list or on onStop, and is released in onDestroy.
 */
package com.melnono.health.ui.main.home;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.CityBean;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.SelectCityBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.model.WeatherBean;
import com.melnono.health.scan.ScanActivity;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.ui.main.cityselect.CitySelectActivity;
import com.melnono.health.ui.main.home.adapter.HomeAdapter;
import com.melnono.health.ui.main.home.viewholder.HomeMenuVIewHolder;
import com.melnono.health.ui.main.magazine.MagazineActivity;
import com.melnono.health.ui.main.news.NewsActivity;
import com.melnono.health.ui.main.search.SearchActivity;
import com.melnono.health.util.LogUtil;
import com.melnono.health.util.SpUtil;
import com.melnono.health.util.StatusBarUtils;
import com.melnono.health.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AMapLocationListener, HomeView, HomeMenuVIewHolder.OnMenuClickListener {


    /**
     * Filled by HomeFragment_ViewBinding by id and set back to null by its unbind, like the other
     * bound views below.
     */
    @BindView(R.id.sf_home)
    SwipeRefreshLayout mSf;
    @BindView(R.id.fl_home_search)
    FrameLayout mFlHomeSearch;
    @BindView(R.id.rv_home_main)
    RecyclerView mRvHome;
    @BindView(R.id.head_line)
    TextView mHeadLine;
    /**
     * Shows the chosen city, or the located name while no city is chosen.
     */
    @BindView(R.id.tv_home_city)
    TextView tvHomeCity;
    /**
     * Several weather loads can be in flight at once, so this shows whichever reply arrives last.
     */
    @BindView(R.id.tv_home_weather)
    TextView tvHomeWeather;
    /**
     * Unread-message badge, shown with the count or hidden by showUnreadCount.
     */
    @BindView(R.id.tv_dot)
    TextView tvDot;


    private LinearLayoutManager layoutManager;


    /**
     * Created in onActivityCreated and null before that, which is why onRefresh checks it.
     */
    private HomeAdapter adapter;


    /**
     * Created anew by each requestLocation call, stopped in onStop, released and nulled in
     * onDestroy; it stays null when requestLocation never runs.
     */
    public AMapLocationClient locationClient;

    public AMapLocationClientOption locationOption = null;

    /**
     * Flat list of city and province entries filled by showCityList and searched by name in
     * onLocationChanged; empty until the city list reply arrives.
     */
    List<CityBean> cityList = new ArrayList<>();

    /**
     * The user's chosen city; an empty area name means none was chosen, which lets location set
     * the title and weather. Replaced by the restored bean in onActivityCreated and changed in
     * place by setCity.
     */
    private CityBean selectedCity = new CityBean();
    /**
     * The located city: at first a fresh bean holding only the name from the fix, then replaced by
     * the last cityList entry whose name matched.
     */
    private CityBean locationCity = new CityBean();

    private Hashtable<Integer, Integer> idMap = new Hashtable<>();

    private boolean autoRefresh = true;

    private boolean locationRequested = false;



    /**
     * Attaches an empty arguments bundle so getArguments returns a bundle rather than null.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates so subclasses can override createHomePresenter. Every call below casts presenter
     * to HomePresenter, so an override must still return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //设置搜索框padding top
        int height = StatusBarUtils.getStatusBarHeight(getActivity());
        // Pushes the search bar's content down by the status bar height so it sits below the
        // status bar.
        mFlHomeSearch.setPadding(0, height, 0, 0);


        layoutManager = new NewLinearLayoutManager(getContext());

        adapter = new HomeAdapter(getContext());
        adapter.setMenuListener(this);

        //下拉
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRvHome.setLayoutManager(layoutManager);
        // The adapter must be attached before the loads that follow, because every list reply is
        // handed straight to it.
        mRvHome.setAdapter(adapter);


        ((HomePresenter) presenter).loadBanners();
        ((HomePresenter) presenter).loadShareHealth();
        ((HomePresenter) presenter).loadCityList();
        ((HomePresenter) presenter).loadNews();
        ((HomePresenter) presenter).loadCourses();
        ((HomePresenter) presenter).loadMeetings();
        ((HomePresenter) presenter).loadLives();

        // The unread count is asked for only when logged in; refreshUnreadCount repeats this check
        // later.
        if (isLoggedIn()) {
            ((HomePresenter) presenter).loadUnreadCount();
        }

        //请求定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Coarse location is checked at runtime only on Android 6.0 and later, where runtime
            // permissions exist.
            int locationPermission = ContextCompat.checkSelfPermission(context,
                    ACCESS_COARSE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is matched in onRequestPermissionsResult, which starts location
                // when the user grants it.
                requestPermissions(new String[]{ACCESS_COARSE_LOCATION}, 1);
            } else {
                //开始定位
                requestLocation();
            }
        }

        // Restores the city saved by setCity, with its weather. Without a saved entry fromJson
        // gives no bean, and the empty default and the title stay as they are.
        String cache = (String) SpUtil.get(getActivity(), "selectCity", "");
        CityBean cityBean = new Gson().fromJson(cache, CityBean.class);
        if (cityBean != null) {
            selectedCity = cityBean;
            tvHomeCity.setText(selectedCity.getAreaName());
            ((HomePresenter) presenter).loadWeather(selectedCity.getAreaId());
        }

    }

    /**
     * Changes the chosen city in place, saves it as JSON under the key onActivityCreated restores
     * from, shows its name and loads its weather. Once the name is non-empty, onLocationChanged
     * stops setting the title and weather.
     */
    public void setCity(String city, String areaId) {
        selectedCity.setAreaName(city);
        selectedCity.setAreaId(areaId);
        SpUtil.put(getActivity(), "selectCity", new Gson().toJson(selectedCity));
        tvHomeCity.setText(city);
        ((HomePresenter) presenter).loadWeather(areaId);
    }

    /**
     * Only the reply for request code 1 is handled: a grant starts location, and anything else,
     * including an empty result from a cancelled request, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //开始定位
                requestLocation();
            } else {
                showToast("权限已拒绝,不能定位");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds a new AMap client in battery-saving mode that reports to onLocationChanged every 5000
     * ms until stopLocation is called.
     */
    private void requestLocation() {
        try {
            //初始化定位
            locationClient = new AMapLocationClient(context);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位模式为低功耗模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(5000L);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        // Only banners and health shares reload on pull. The spinner is stopped by showBanners or
        // showShareHealth, whatever the reply holds.
        if (presenter != null && adapter != null) {
            ((HomePresenter) presenter).loadBanners();
            ((HomePresenter) presenter).loadShareHealth();
        }
    }



    /**
     * Menu positions map to MainActivity tabs one higher, for example position 1 selects tab 2;
     * position 3 opens MagazineActivity, and other positions do nothing. Outside MainActivity no
     * case acts.
     */
    @Override
    public void onMenuClick(int position) {
        switch (position) {
            case 0:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(1);
                }
                break;
            case 1:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(2);
                }
                break;
            case 2:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectTab(3);
                }
                break;
            case 3:
                if (getActivity() instanceof MainActivity) {
                    navigateTo(MagazineActivity.class);
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Click handler wired to four views by the binding class; each id opens its own screen.
     */
    @OnClick({R.id.ly_home_head, R.id.btn_scan, R.id.rl_home_consultation, R.id.btn_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ly_home_head://搜索
                navigateTo(SearchActivity.class);
                break;
            case R.id.btn_scan://扫一扫
                navigateTo(ScanActivity.class);
                break;
            case R.id.rl_home_consultation://选择城市
                // CitySelectActivity receives PoiCity, the chosen city or the literal 全国 when none
                // is chosen, and receives locationCity only once a located name exists.
                Bundle customCity = new Bundle();
                if (selectedCity != null && !TextUtils.isEmpty(selectedCity.getAreaName())) {
                    customCity.putString("PoiCity", selectedCity.getAreaName());
                } else {
                    customCity.putString("PoiCity", "全国");
                }
                if (locationCity != null && !TextUtils.isEmpty(locationCity.getAreaName())) {
                    customCity.putString("locationCity", locationCity.getAreaName());
                }
                navigateForResult(CitySelectActivity.class, 0xCA, customCity);
                break;
            case R.id.btn_msg:
                navigateTo(NewsActivity.class);
                break;
        }
    }

    @Override
    public void showBanners(List<MainBannerBean> list) {
        // Only a non-empty list replaces the banners. An empty or null list keeps what is shown.
        if (list != null && list.size() > 0) {
            adapter.setBanners(list);
        }
        // Runs for any successful reply, empty or not, so an empty banner list still ends the
        // pull.
        mSf.setRefreshing(false);
    }

    /**
     * Like showBanners, an empty or null list keeps the current news; there is no spinner stop
     * here because a pull does not reload news.
     */
    @Override
    public void showNews(List<NewsBean> list) {
        if (list != null && list.size() > 0) {
            adapter.setNews(list);
        }
    }

    /**
     * Stops the spinner too, so whichever of the two refresh replies arrives first ends it.
     */
    @Override
    public void showShareHealth(List<ShareHealthListBean> list) {
        if (list != null && list.size() > 0) {
            adapter.setHealthList(list);
        }
        mSf.setRefreshing(false);
    }

    /**
     * Flattens the province tree into cityList: a province with cities adds its cities, one
     * without adds itself. Entries are appended to what the list already holds.
     */
    @Override
    public void showCityList(SelectCityBean bean) {
        for (int i = 0; i < bean.getProvincesCities().size(); i++) {
            CityBean cityBean = bean.getProvincesCities().get(i);
            if (cityBean.getCities().size() > 0) {
                cityList.addAll(cityBean.getCities());
            } else {
                cityList.add(cityBean);
            }
        }
        // Every province entry is appended again at the end, so a province whose name contains the
        // located name can become the last match in onLocationChanged.
        cityList.addAll(bean.getProvincesCities());
    }

    @Override
    public void showWeather(WeatherBean bean) {
        // Shows the weather text and temp2 joined with nothing between; a null reply keeps the old
        // text.
        if (bean != null) {
            tvHomeWeather.setText(String.format("%s%s", bean.getWeather(), bean.getTemp2()));
        }
    }

    @Override
    public void showCourses(List<CourseBean> list) {
        if (list != null && list.size() > 0) {
            adapter.setCourses(list);
        }
    }

    @Override
    public void showMeetings(List<MeetingBean> list) {
        if (list != null && list.size() > 0) {
            adapter.setMeetings(list);
        }
    }

    @Override
    public void showLives(List<LiveBean> list) {
        if (list != null && list.size() > 0) {
            adapter.setLives(list);
        }
    }

    @Override
    public void showUnreadCount(Long count) {
        // A positive count shows the badge with the number, for example 3 shows "3"; zero hides
        // it.
        if (count > 0) {
            tvDot.setVisibility(View.VISIBLE);
            tvDot.setText(count + "");
        } else {
            tvDot.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            try {
                // Error code 0 is a successful fix; any other code is only logged.
                if (amapLocation.getErrorCode() == 0) {
                    //获取市
                    String city = amapLocation.getCity().replace("市", "");
                    // Records the stripped name first, so locationCity holds a name even while
                    // cityList is still empty.
                    locationCity.setAreaName(city);


                    // A fix that arrives before the city list is matched on the next fix. Each
                    // matching entry triggers its own weather load unless the user picked a city,
                    // and the last match becomes locationCity.
                    if (cityList.size() > 0) {
                        for (int i = 0; i < cityList.size(); i++) {
                            CityBean cityBean = cityList.get(i);
                            if (cityBean.getAreaName().contains(city)) {
                                String areaId = cityBean.getAreaId();
                                locationCity = cityBean;
                                if (TextUtils.isEmpty(selectedCity.getAreaName())) {
                                    ((HomePresenter) presenter).loadWeather(areaId);
                                }
                            }
                        }
                        // One fix against the city list is enough, and stopping ends the 5000 ms
                        // repeat.
                        locationClient.stopLocation();
                    }
                    // The title follows the located name only until the user chooses a city.
                    if (TextUtils.isEmpty(selectedCity.getAreaName())) {
                        tvHomeCity.setText(city);
                    }

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    LogUtil.logErrorWithTag("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Pauses the 5000 ms updates while the screen is hidden; this class starts them only from
     * requestLocation.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Releases the client before the base teardown and nulls it, so onStop's null check skips it
     * afterwards.
     */
    @Override
    public void onDestroy() {

        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

        super.onDestroy();
    }

    /**
     * Override point used by createPresenter; the returned presenter gets this fragment as its
     * HomeView.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }

    /**
     * Reloads the badge count only when a presenter exists and a user is logged in.
     */
    public void refreshUnreadCount() {
        if (presenter != null && isLoggedIn()) {
            ((HomePresenter) presenter).loadUnreadCount();
        }
    }

    /**
     * Repeats every load from onActivityCreated and also requests the unread count, without the
     * login check used there.
     */
    public void reloadAll() {
        ((HomePresenter) presenter).loadBanners();
        ((HomePresenter) presenter).loadShareHealth();
        ((HomePresenter) presenter).loadCityList();
        ((HomePresenter) presenter).loadNews();
        ((HomePresenter) presenter).loadCourses();
        ((HomePresenter) presenter).loadMeetings();
        ((HomePresenter) presenter).loadLives();
        ((HomePresenter) presenter).loadUnreadCount();
    }
}
