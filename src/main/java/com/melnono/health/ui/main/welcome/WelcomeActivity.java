/*
 * Runs a four-page walkthrough of WelcomeFragment images in a ViewPager, with four dot indicators
 * and a start button. initViews records that the welcome was seen and builds the pages. It also
 * adds a listener that keeps the button and dots in step with the selected page. Leaving, either
 * by the button or by Back, opens MainActivity, finishes this screen and plays the same slide
 * animation.
 */
package com.melnono.health.ui.main.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.main.MainActivity;
import com.melnono.health.util.ThrottleManager;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {

    /**
     * Created at the end of initViews; onViewClicked asks it whether a click on a given view id
     * should be dropped.
     */
    protected ThrottleManager clickFilter;

    private FragmentViewPagerAdapter pagerAdapter;
    @BindView(R.id.welcome_vp)
    ViewPager mWelcomeVP;
    @BindView(R.id.welcome_btn)
    TextView mBtnWelcome;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        setStatusBarDark(this,false);
        // Marked as soon as the screen is built, before the user pages through or taps the button.
        UserPrefs.markWelcomeSeen();
        fragments = new ArrayList<Fragment>();
        // Numbers 1 to 4 pick the image each WelcomeFragment shows; the pager positions for these
        // pages are 0 to 3.
        WelcomeFragment fragment1 = WelcomeFragment.newInstance(1);
        WelcomeFragment fragment2 = WelcomeFragment.newInstance(2);
        WelcomeFragment fragment3 = WelcomeFragment.newInstance(3);
        WelcomeFragment fragment4 = WelcomeFragment.newInstance(4);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        mWelcomeVP.setAdapter(pagerAdapter);
        mWelcomeVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth and last page, the only one where the start button is
                // visible.
                if (position == 3) {
                    mBtnWelcome.setVisibility(View.VISIBLE);
                } else {
                    mBtnWelcome.setVisibility(View.GONE);
                }
                // All dots are set white first so only the selected one ends dark; for example,
                // moving from position 2 to 3 whitens iv3 and darkens iv4.
                resetDots();
                switch (position) {
                    case 0:
                        iv1.setBackgroundResource(R.drawable.dark_dot);
                        break;
                    case 1:
                        iv2.setBackgroundResource(R.drawable.dark_dot);
                        break;
                    case 2:
                        iv3.setBackgroundResource(R.drawable.dark_dot);
                        break;
                    case 3:
                        iv4.setBackgroundResource(R.drawable.dark_dot);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        clickFilter = new ThrottleManager();
    }

    private void resetDots() {

        iv1.setBackgroundResource(R.drawable.white_dot);
        iv2.setBackgroundResource(R.drawable.white_dot);
        iv3.setBackgroundResource(R.drawable.white_dot);
        iv4.setBackgroundResource(R.drawable.white_dot);

    }


    @OnClick({R.id.welcome_btn})
    public void onViewClicked(View view) {
        // A click that shouldThrottle flags for this view id returns without navigating.
        if (clickFilter.shouldThrottle(view.getId())) {
            return;
        }
        if (view.getId() == R.id.welcome_btn) {
            navigateTo(MainActivity.class);
            // finish removes the welcome screen so Back from MainActivity does not land on it
            // again; the transition override follows so it applies to this switch.
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN acts once per press, and returning true consumes Back so it opens
        // MainActivity, just as the start button does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            navigateTo(MainActivity.class);
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
