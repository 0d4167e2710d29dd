/*
 * Builds the tabbed lower part of a meeting's detail screen, with one tab per non-empty text
 * section of the meeting plus an attachment tab when there are attachments. Each tab is backed by
 * a fragment in a ViewPager that is linked to a TabLayout. bind collects the sections in a
 * LinkedHashMap, whose insertion order fixes the tab order, and fills the titles array and the
 * fragment list side by side. It then replaces the pager adapter and restores the page last
 * selected. A "more" button forwards clicks to an optional listener set through
 * setOnMoreClickListener.
 */
package com.melnono.health.ui.main.meeting.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.adapter.FragmentViewPagerAdapter;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.meeting.fragment.MeetingDetailFragment;
import com.melnono.health.ui.main.meeting.fragment.MeetingFileListFragment;
import com.melnono.health.widget.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MeetingDetailMenuViewHolder extends BaseViewHolder {

    @BindView(R.id.tab_menu)
    TabLayout mTabLayout;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    private OnMoreClickListener moreClickListener;

    /**
     * Handed to the adapter when it is built; cleared and refilled on each bind.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Context context;
    /**
     * Index of the last selected tab, kept across binds so that a rebind reopens the same page.
     */
    private int currentPage = 0;
    private FragmentViewPagerAdapter pagerAdapter;

    public MeetingDetailMenuViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bind(MeetingBean bean) {
        if (bean != null) {
            fragments.clear();

            // Keys choose the fragment built below and values are the tab titles; the fixed order
            // of the puts is the tab order, and null or empty sections get no tab.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(bean.introduction)) {
                map.put("introduction", "会议简介");
            }
            if (!TextUtils.isEmpty(bean.notification)) {
                map.put("notification", "会议通知");
            }
            if (!TextUtils.isEmpty(bean.schedule)) {
                map.put("schedule", "会议日程");
            }
            if (!TextUtils.isEmpty(bean.guests)) {
                map.put("guests", "会议嘉宾");
            }
            if (!TextUtils.isEmpty(bean.poster)) {
                map.put("poster", "Poster专区");
            }
            if (!TextUtils.isEmpty(bean.traffic)) {
                map.put("traffic", "会议交通");
            }
            // Attachments give a tab only when the list is non-null and holds at least one entry.
            if (bean.meetingAttachmentList != null && bean.meetingAttachmentList.size() > 0) {
                map.put("attachment", "会议附件");
            }

            // Titles and fragments are filled in the same loop, so title i always labels fragment
            // i. Example: a meeting with only an introduction and two attachments yields the
            // titles 会议简介 and 会议附件, over a MeetingDetailFragment for the introduction and a
            // MeetingFileListFragment for the list. With no sections, both are empty and the pager
            // has no pages.
            String[] fragmentTitles = new String[map.size()];
            int index = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                fragmentTitles[index] = entry.getValue();
                index++;
                MeetingDetailFragment meetingDetailFragment;
                switch (entry.getKey()) {
                    case "introduction":
                        meetingDetailFragment = MeetingDetailFragment.newInstance(bean.introduction);
                        fragments.add(meetingDetailFragment);
                        break;
                    case "notification":
                        meetingDetailFragment = MeetingDetailFragment.newInstance(bean.notification);
                        fragments.add(meetingDetailFragment);
                        break;
                    case "schedule":
                        meetingDetailFragment = MeetingDetailFragment.newInstance(bean.schedule);
                        fragments.add(meetingDetailFragment);
                        break;
                    case "guests":
                        meetingDetailFragment = MeetingDetailFragment.newInstance(bean.guests);
                        fragments.add(meetingDetailFragment);
                        break;
                    case "poster":
                        meetingDetailFragment = MeetingDetailFragment.newInstance(bean.poster);
                        fragments.add(meetingDetailFragment);
                        break;
                    case "traffic":
                        meetingDetailFragment = MeetingDetailFragment.newInstance(bean.traffic);
                        fragments.add(meetingDetailFragment);
                        break;
                    // This tab is given the whole attachment list, not one text field.
                    case "attachment":
                        MeetingFileListFragment meetingFileListFragment =
                                MeetingFileListFragment.newInstance(bean.meetingAttachmentList);
                        fragments.add(meetingFileListFragment);
                        break;
                }
            }

            if (pagerAdapter == null) {
                // context must be a BaseActivity, or the cast throws ClassCastException; the
                // fragments are managed by that activity's support fragment manager.
                pagerAdapter = new FragmentViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
            } else {
                // The previous adapter is told to clear its fragments before a new adapter is
                // built over the refilled list.
                pagerAdapter.clearFragments();
                pagerAdapter = null;
                pagerAdapter = new FragmentViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
            }
            pagerAdapter.setTitles(fragmentTitles);
            vp_menu.setAdapter(pagerAdapter);
            mTabLayout.setupWithViewPager(vp_menu);
            // Restores the remembered tab; ViewPager clamps an index past the new page count to
            // the last page.
            vp_menu.setCurrentItem(currentPage);
            pagerAdapter.notifyDataSetChanged();

            vp_menu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Remembering the position lets the next bind land on the same tab after the
                    // adapter is rebuilt.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // Set even when bean is null; moreClickListener is read at click time, so it may be given
        // before or after bind.
        btnMore.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick();
                }
            }
        });
    }

    public void setCurrentPage(int page) {
        if (vp_menu != null) {
            // Does nothing once the bindings are cleared and vp_menu is null.
            vp_menu.setCurrentItem(page);
        }
    }

    public void setOnMoreClickListener(OnMoreClickListener clickListener) {
        this.moreClickListener = clickListener;
    }

    /**
     * Callback for taps on the "more" button.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
