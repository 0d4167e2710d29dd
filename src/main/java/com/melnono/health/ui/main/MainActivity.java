/*
 * Hosts the app's five main tabs in one frame. It switches between them by hiding and showing
 * fragments rather than replacing them, and creates each tab's fragment the first time that tab is
 * shown. Taps on the bottom bar and calls to selectTab both go through showFragment, which also
 * records currentTab. While the safe tips are unread it shows a dialog linking the privacy and
 * user agreements, and the update check waits until the user confirms; otherwise the check runs at
 * once. Local broadcasts for login, logout, registration, token errors and refresh requests go
 * only to tab fragments that already exist.
 */
package com.melnono.health.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melnono.health.R;
import com.melnono.health.common.TApplication;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.live.fragment.LiveFragment;
import com.melnono.health.model.AgreementBean;
import com.melnono.health.ui.adapter.RegisterProtocolAdapter;
import com.melnono.health.ui.login.LoginSmsActivity;
import com.melnono.health.ui.main.home.HomeFragment;
import com.melnono.health.ui.main.lesson.LessonFragment;
import com.melnono.health.ui.main.meeting.fragment.MeetingFragment;
import com.melnono.health.ui.main.mine.MineFragment;
import com.melnono.health.util.UpdateChecker;
import com.melnono.health.widget.dialog.ViewDialog;
import com.melnono.health.widget.view.BottomNavigationBar.BottomNavigationBar;
import com.melnono.health.widget.view.BottomNavigationBar.BottomNavigationItemWithDot;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_nav_view)
    BottomNavigationBar mBottomNavigationView;
    private HomeFragment homeFragment;
    private MeetingFragment meetingFragment;
    private LiveFragment liveFragment;
    private MineFragment mineFragment;
    private LessonFragment lessonFragment;

    /**
     * Built once by showSafeTipsDialog and reused on later calls.
     */
    private ViewDialog dialog;
    private View dialogView;

    private List<AgreementBean> agreements;

    /**
     * Positions reported by the bottom bar go straight into showFragment's switch, so these
     * indices must match the order of the bar's items.
     */
    private final int tabHome = 0;
    private final int tabMeeting = 1;
    private final int tabLive = 2;
    private final int tabLesson = 3;
    private final int tabMine = 4;
    /**
     * Reset to tabHome together with currentTab on logout.
     */
    private int previousTab = tabHome;
    private int currentTab = tabHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setStatusBarDark(this, false);
        // This adds the home fragment before the listener is attached, so the home tab is visible
        // on launch without a tap.
        initBottomNavigation();

        setMainPage(true);
        // While the tips are unread, the update check is deferred to the dialog's confirm button;
        // otherwise it starts here.
        if (UserPrefs.isFirstReadSafeTips()) {
            showSafeTipsDialog();
        } else {
            UpdateChecker.getInstance().checkUpdate(this, getSupportFragmentManager());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logout calls stopPush, so push is turned back on here each time the activity resumes
        // after it was stopped.
        if (JPushInterface.isPushStopped(TApplication.getInstance())) {
            JPushInterface.resumePush(TApplication.getInstance());
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    // Shows the safe-tips dialog with links to the privacy and user agreements.
    private void showSafeTipsDialog() {
        // The view, agreement list, adapter and dialog are created only on the first call; later
        // calls just show the existing view again.
        if (dialogView == null) {
            dialogView = getLayoutInflater().inflate(R.layout.dialog_safe_tips, null);
            agreements = new ArrayList<>();
            AgreementBean item01 = new AgreementBean();
            item01.name = "隐私协议";
            item01.url = "http://www.health-portal.example/yszc.html";
            AgreementBean item02 = new AgreementBean();
            item02.name = "用户协议";
            item02.url = "http://www.health-portal.example/yhxy.html";
            agreements.clear();
            agreements.add(item01);
            agreements.add(item02);
            RecyclerView rlvProtocols = dialogView.findViewById(R.id.rlv_dialog_safe_tips_protocol);
            FlexboxLayoutManager fblm = new FlexboxLayoutManager(MainActivity.this, 0);
            fblm.d(1);
            rlvProtocols.setLayoutManager(fblm);
            RegisterProtocolAdapter rpaAdapter = new RegisterProtocolAdapter(
                    R.layout.recyclerview_item_safe_tips_protocol, agreements);
            rlvProtocols.setAdapter(rpaAdapter);
            rpaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The position indexes agreements, which is the list behind the adapter.
                    // Tapping the second row therefore opens AgreementActivity titled "用户协议" with
                    // that item's url, under the same keys AgreementActivity reads.
                    bundle.putString("KEY_ORDERCODE", agreements.get(position).name);
                    bundle.putString("KEY_URL", agreements.get(position).url);
                    navigateWithExtras(AgreementActivity.class, bundle);
                }
            });

            TextView tvSure = dialogView.findViewById(R.id.tv_dialog_safe_tips_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming records the tips as read, starts the update check that initViews
                    // skipped, and then dismisses the dialog.
                    UserPrefs.markSafeTipsRead();
                    UpdateChecker.getInstance().checkUpdate(MainActivity.this, getSupportFragmentManager());
                    dialog.dismiss();
                }
            });
            dialog = ViewDialog.newInstance().setFragmentManager(getSupportFragmentManager());
            // Not cancelable; the confirm handler above is where this dialog is dismissed.
            dialog.setCancelable(false);
        }
        dialog.showView(dialogView);
    }

    private void initBottomNavigation() {
        showFragment(tabHome);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationBar.OnNavigationItemSelectedListener() {
            @Override
            public boolean onItemSelected(@NonNull BottomNavigationItemWithDot item, int position) {
                showFragment(position);
                return true;
            }
            // Tapping the tab that is already selected does nothing, so it does not reload the
            // fragment.
            @Override
            public void onItemReselected(@NonNull BottomNavigationItemWithDot item, int position) {
            }
        });
    }

    /**
     * Switches tabs from code, as on registration. It moves the bar's current item and then calls
     * showFragment directly rather than relying on the bar's listener.
     */
    public void selectTab(int position) {
        currentTab = position;
        mBottomNavigationView.setCurrentItem(currentTab, false);
        showFragment(position);
    }

    /**
     * Builds one transaction that hides every fragment already created and then shows the cached
     * fragment for this position, or creates it and adds it to frame_layout. Fragments are never
     * removed, so a tab keeps its state after its first visit. For example, going from home to
     * meeting hides home and adds meeting, and going back to home hides both and shows home. A
     * position outside 0 to 4 hides everything and shows nothing.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        currentTab = position;
        switch (position) {
            case tabHome:
                if (homeFragment != null) {
                    fragmentTransaction.show(homeFragment);
                } else {
                    homeFragment = HomeFragment.newInstance();
                    fragmentTransaction.add(R.id.frame_layout, homeFragment);
                }
                break;
            case tabMeeting:
                if (meetingFragment != null) {
                    fragmentTransaction.show(meetingFragment);
                } else {
                    meetingFragment = MeetingFragment.newInstance();
                    fragmentTransaction.add(R.id.frame_layout, meetingFragment);
                }
                break;
            case tabLive:
                if (liveFragment != null) {
                    fragmentTransaction.show(liveFragment);
                } else {
                    liveFragment = LiveFragment.newInstance();
                    fragmentTransaction.add(R.id.frame_layout, liveFragment);
                }
                break;
            case tabLesson:
                if (lessonFragment != null) {
                    fragmentTransaction.show(lessonFragment);
                    // Only the lesson tab reloads its data when it is shown again from the cache;
                    // the other tabs reappear as they were left.
                    lessonFragment.reloadOnResume();
                } else {
                    lessonFragment = LessonFragment.newInstance();
                    fragmentTransaction.add(R.id.frame_layout, lessonFragment);
                }
                break;
            case tabMine:
                if (mineFragment != null) {
                    fragmentTransaction.show(mineFragment);
                } else {
                    mineFragment = MineFragment.newInstance();
                    fragmentTransaction.add(R.id.frame_layout, mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, as can happen with broadcast-driven switches. The cost is that the change
        // may be lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode rather than requestCode, so a 202 result from any started
        // activity is read as a city choice and passed to the home fragment if that fragment
        // exists.
        switch (resultCode) {
            case 202:
                String name = data.getStringExtra("cityName");
                String cid = data.getStringExtra("cityId");
                if (homeFragment != null) {
                    homeFragment.setCity(name, cid);
                }
                break;
        }
    }

    @Override
    protected IntentFilter createReceiverFilter() {
        // Adds six actions to the base filter; onLocalBroadcast below handles each of them.
        IntentFilter filter = super.createReceiverFilter();
        filter.addAction("action.ACTION_LOGOUT_SUCCESS");
        filter.addAction("action.ACTION_LOGIN_SUCCESS");
        filter.addAction("action.ACTION_REGISTER_SUCCESS");
        filter.addAction("action.ACTION_TOKEN_ERROR");
        filter.addAction("action.ACTION_REFRESH_MINE");
        filter.addAction("action.ACTION_REFRESH_UNREAD");
        return filter;
    }

    @Override
    protected void onLocalBroadcast(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("action.ACTION_LOGOUT_SUCCESS".equals(action)) {
            showToast("退出登录成功");
            // Logout clears the JPush alias and stops push until the next onResume. It then
            // returns both tab markers to home and moves the bar and the content there.
            JPushInterface.deleteAlias(TApplication.getInstance(), 0);
            JPushInterface.stopPush(TApplication.getInstance());
            currentTab = previousTab = tabHome;
            mBottomNavigationView.setCurrentItem(currentTab, false);
            showFragment(currentTab);
        } else if ("action.ACTION_LOGIN_SUCCESS".equals(action)) {
            // Only fragments that have already been created are refreshed; tabs not yet opened
            // load fresh data when they are first shown.
            if (homeFragment != null) {
                homeFragment.reloadAll();
            }
            if (meetingFragment != null) {
                meetingFragment.refresh();
            }
            if (liveFragment != null) {
                liveFragment.refreshList();
            }
            if (lessonFragment != null) {
                lessonFragment.reloadData();
            }
            if (mineFragment != null) {
                mineFragment.refreshUserInfo();
            }
        } else if ("action.ACTION_REFRESH_MINE".equals(action)) {
            if (mineFragment != null) {
                mineFragment.refreshUserInfo();
            }
        } else if ("action.ACTION_REGISTER_SUCCESS".equals(action)) {
            // After registration the user is taken to the mine tab.
            selectTab(tabMine);
        } else if ("action.ACTION_TOKEN_ERROR".equals(action)) {
            // Clears the stored token and restarts MainActivity in a new task that clears the old
            // activities. The SMS login screen is then started after it.
            UserPrefs.setToken("");
            navigateWithFlags(MainActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            navigateTo(LoginSmsActivity.class);
        } else if ("action.ACTION_REFRESH_UNREAD".equals(action)) {
            if (homeFragment != null) {
                homeFragment.refreshUnreadCount();
            }
        }
    }

    /**
     * Hides only fragments that have been created; a null field means that tab was never added to
     * the transaction's manager.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (meetingFragment != null) {
            fragmentTransaction.hide(meetingFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
        if (lessonFragment != null) {
            fragmentTransaction.hide(lessonFragment);
        }
        if (liveFragment != null) {
            fragmentTransaction.hide(liveFragment);
        }
    }
}
