/*
 * Feeds a home-screen RecyclerView built from sections: a banner head and a menu are always
 * present, followed by news, meeting, live, course and health sections, each shown only while its
 * list is non-empty. Each setter copies the incoming list into an adapter-owned list and refreshes
 * the whole adapter. getItemCount rebuilds the map from position to view type and getItemViewType
 * only reads it, so type lookups depend on a count taken after the last data change.
 * onCreateViewHolder inflates one layout per type, and binding dispatches on the holder's class,
 * giving each section holder its complete list.
 */
package com.melnono.health.ui.main.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.health.R;
import com.melnono.health.model.CourseBean;
import com.melnono.health.model.LiveBean;
import com.melnono.health.model.MainBannerBean;
import com.melnono.health.model.MeetingBean;
import com.melnono.health.model.NewsBean;
import com.melnono.health.model.ShareHealthListBean;
import com.melnono.health.ui.base.BaseViewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeHeadViewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeHealthViewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeLessonViewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeLiveViewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeMenuVIewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeRealTimeViewHolder;
import com.melnono.health.ui.main.home.viewholder.HomeTrainViewHolder;
import com.melnono.health.util.ThrottleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<MainBannerBean> banners = new ArrayList<>();
    private List<NewsBean> news = new ArrayList<>();
    private List<ShareHealthListBean> healthList = new ArrayList<>();
    private List<CourseBean> courses = new ArrayList<>();
    private List<MeetingBean> meetings = new ArrayList<>();
    private List<LiveBean> lives = new ArrayList<>();
    /**
     * Position-to-view-type map rebuilt by every getItemCount call. Example: with only news and
     * courses non-empty it holds {0→0, 1→1, 2→2, 3→4}, giving a count of 4.
     */
    private HashMap<Integer, Integer> itemTypes = new HashMap<>();

    protected ThrottleManager helper;

    public HomeAdapter(Context context) {
        this.context = context;
        helper = new ThrottleManager();
    }

    /**
     * Clears and then adds, so the adapter keeps its own list and later changes to the caller's
     * list are not seen until the next set; the other setters follow the same pattern.
     */
    public void setNews(List<NewsBean> news) {
        this.news.clear();
        this.news.addAll(news);
        notifyDataSetChanged();
    }

    public void setBanners(List<MainBannerBean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    public void setHealthList(List<ShareHealthListBean> healthList) {
        notifyDataSetChanged();
        this.healthList.clear();
        this.healthList.addAll(healthList);
        this.notifyDataSetChanged();
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses.clear();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    public void setMeetings(List<MeetingBean> meetings) {
        this.meetings.clear();
        this.meetings.addAll(meetings);
        notifyDataSetChanged();
    }

    public void setLives(List<LiveBean> lives) {
        this.lives.clear();
        this.lives.addAll(lives);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((BaseViewHolder) holder, position);
    }

    /**
     * View types are the values getItemCount stores: 0 head, 1 menu, 2 news, 3 meetings, 4
     * courses, 5 health, 6 lives. The numbers do not follow screen order, since lives (6) is
     * placed before courses (4).
     */
    @NonNull
    public BaseViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder mBaseViewHolder = null;
        switch (viewType) {
            case 0:
                View headView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_head_banner, parent, false);
                mBaseViewHolder = new HomeHeadViewHolder(headView, context);
                break;
            case 1:
                View menuView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_menu, parent, false);
                mBaseViewHolder = new HomeMenuVIewHolder(menuView, context);
                break;
            case 2:
                View realTimeView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_realtime, parent, false);
                mBaseViewHolder = new HomeRealTimeViewHolder(realTimeView, context);
                break;
            case 3:
                View trainView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_train, parent, false);
                mBaseViewHolder = new HomeTrainViewHolder(trainView, context);
                break;
            case 4:
                View lessonView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_lesson, parent, false);
                mBaseViewHolder = new HomeLessonViewHolder(lessonView, context);
                break;
            case 5:
                View healthView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_health, parent, false);
                mBaseViewHolder = new HomeHealthViewHolder(healthView, context);
                break;
            case 6:
                View liveView = LayoutInflater.from(context).inflate(R.layout.recyclerview_item_home_live, parent, false);
                mBaseViewHolder = new HomeLiveViewHolder(liveView, context);
                break;
            default:
                break;
        }
        return mBaseViewHolder;
    }

    /**
     * Dispatch is by holder class, not position, so each section holder receives its full list
     * wherever the section sits; a holder of any other class is left unbound.
     */
    public void bind(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof HomeHeadViewHolder) {
            ((HomeHeadViewHolder) holder).bindBanner(banners);
        } else if (holder instanceof HomeMenuVIewHolder) {
            HomeMenuVIewHolder menuVIewHolder = (HomeMenuVIewHolder) holder;
            // Listeners are set up again on every bind, and the menu gets whatever menuListener
            // holds at that moment, so a listener set after the menu was bound reaches it only on
            // its next bind.
            menuVIewHolder.initClickListeners();
            menuVIewHolder.setOnMenuClickListener(menuListener);
        } else if (holder instanceof HomeRealTimeViewHolder) {
            ((HomeRealTimeViewHolder) holder).bindData(news);
        } else if (holder instanceof HomeTrainViewHolder) {
            ((HomeTrainViewHolder) holder).showMeetings(meetings);
        } else if (holder instanceof HomeHealthViewHolder) {
            ((HomeHealthViewHolder) holder).bindData(healthList);
        } else if (holder instanceof HomeLessonViewHolder) {
            ((HomeLessonViewHolder) holder).bindData(courses);
        } else if (holder instanceof HomeLiveViewHolder) {
            ((HomeLiveViewHolder) holder).bindData(lives);
        }
    }

    @Override
    public int getItemCount() {
        // Cleared first so a section whose list has become empty drops out instead of keeping a
        // stale entry.
        itemTypes.clear();
        itemTypes.put(0, 0);
        itemTypes.put(1, 1);
        // Starts at the menu's position so the pre-increment gives the first optional section
        // position 2 and each later one the next free slot; with every list non-empty the types
        // run 0,1,2,3,6,4,5 and the count is 7.
        int position = 1;
        if (news.size() > 0) {
            itemTypes.put(++position, 2);
        }
        if (meetings.size() > 0) {
            itemTypes.put(++position, 3);
        }
        if (lives.size() > 0) {
            itemTypes.put(++position, 6);
        }
        if (courses.size() > 0) {
            itemTypes.put(++position, 4);
        }
        if (healthList.size() > 0) {
            itemTypes.put(++position, 5);
        }
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position must be one recorded by the latest getItemCount call; a missing key yields
        // null, which cannot be unboxed to int.
        return itemTypes.get(position);
    }

    /**
     * Null until setMenuListener is called, and passed unchanged to the menu holder at bind time.
     */
    private HomeMenuVIewHolder.OnMenuClickListener menuListener;

    public void setMenuListener(HomeMenuVIewHolder.OnMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }
}
