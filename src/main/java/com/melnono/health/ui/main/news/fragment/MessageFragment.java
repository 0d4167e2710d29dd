/*
 * Shows a paged list of MessageBean items in a RecyclerView inside a SmartRefreshLayout,
 * requesting pages from a MessagePresenter and receiving them back through the MessageListView
 * callbacks. onActivityCreated builds the shared list, the adapter and the refresh listener, then
 * asks for the first page. showMessages replaces the list, appendMessages extends it, and both
 * recompute every item's viewType before redrawing. Taps are routed on each item's type and
 * objectType pair, either to presenter calls or to detail screens. Ignoring, a passed audit, a
 * loaded hospital and refreshData all reset the presenter's currentPage to 1 and reload from the
 * first page.
 */
package com.melnono.health.ui.main.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.live.LiveDetailActivity;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.model.MessageBean;
import com.melnono.health.ui.main.account.accountinfo.AccountInfoActivity;
import com.melnono.health.ui.main.lesson.LessonIntroActivity;
import com.melnono.health.ui.main.meeting.MeetingDetailActivity;
import com.melnono.health.ui.main.news.adapter.MessageAdapter;
import com.melnono.health.ui.main.news.presenter.MessagePresenter;
import com.melnono.health.ui.main.news.view.MessageListView;
import com.melnono.health.ui.main.order.OrderListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 listfragment
 */
public class MessageFragment extends BaseFragment implements MessageListView {
    @BindView(R.id.rlv_news)
    RecyclerView rlvNews;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageAdapter messageAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place; clicks use
     * a position from the adapter to index this list directly.
     */
    private List<MessageBean> messages;

    @Override
    protected BasePresenter createPresenter() {
        // Every later cast to MessagePresenter assumes this factory result, which a subclass may
        // override through createMessagePresenter.
        return createMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    /**
     * The arguments Bundle is empty, so the fragment carries no arguments.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called with false before any data arrives; showMessages and appendMessages later call it
        // with the presenter's hasMore flag.
        refreshLayout.a(false);
        // Both fields stay null until this method runs, so the view callbacks below depend on it
        // having run first.
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvNews.setAdapter(messageAdapter);
        // The listener's a continues from the presenter's current page, while b resets currentPage
        // to 1 before loading.
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((MessagePresenter) presenter).loadMoreMessages();
            }

            // Without the reset, loadMessages would start from whatever page paging last reached.
            @Override
            public void b(j refreshlayout) {
                ((MessagePresenter) presenter).currentPage = 1;
                ((MessagePresenter) presenter).loadMessages();
            }
        });
        ((MessagePresenter) presenter).loadMessages();

        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips taps when the list is empty or the adapter reports NO_POSITION, so
                // messages.get never sees an index of -1.
                if (messages != null && messages.size() > 0 && position != RecyclerView.NO_POSITION) {
                    MessageBean bean = messages.get(position);
                    switch (view.getId()) {
                        // Only pairs (4,5) and (5,5) act here. (4,5) sends objectId to
                        // loadHospital, and the answer arrives in showHospital. (5,5) sends
                        // senderId, objectId and the id as a string to audit, and the answer
                        // arrives in showAuditResult. Any other pair does nothing.
                        case R.id.btn_confirm:
                            //医院邀请入驻
                            if (bean.type == 4 && bean.objectType == 5) {
                                if (presenter != null) {
                                    ((MessagePresenter) presenter).loadHospital(bean.objectId);
                                }
                            }
                            //医院同意医生加入
                            if (bean.type == 5 && bean.objectType == 5) {
                                if (presenter != null) {
                                    ((MessagePresenter) presenter).audit(bean.senderId, bean.objectId, "" + bean.id);
                                }
                            }
                            break;
                        // The id is sent as a string, for example id 17 becomes "17";
                        // showIgnoreResult then reloads the list from page 1.
                        case R.id.btn_ignore:
                            if (presenter != null) {
                                ((MessagePresenter) presenter).ignoreMessage("" + bean.id);
                            }
                            break;
                        // Routes on the pair through independent ifs. Since the pairs are
                        // distinct, at most one matches. (2,0) opens the order list with
                        // selectIndex 1. (3,3) and (1,3) open the live screen with liveId. (3,2)
                        // opens the lesson screen with CourseId. (3,4) and (1,4) open the meeting
                        // screen with MeetingId. For example, type 1 with objectType 4 passes
                        // objectId as MeetingId.
                        case R.id.message_main:
                            //查看订单
                            if (bean.type == 2 && bean.objectType == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("selectIndex", 1);
                                navigateWithExtras(OrderListActivity.class, bundle);
                            }
                            //直播
                            if (bean.type == 3 && bean.objectType == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putString("liveId", bean.objectId);
                                navigateWithExtras(LiveDetailActivity.class, bundle);
                            }
                            //精品课程
                            if (bean.type == 3 && bean.objectType == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("CourseId", bean.objectId);
                                navigateWithExtras(LessonIntroActivity.class, bundle);
                            }
                            //活动邀请
                            if (bean.type == 3 && bean.objectType == 4) {
                                Bundle bundle = new Bundle();
                                bundle.putString("MeetingId", bean.objectId);
                                navigateWithExtras(MeetingDetailActivity.class, bundle);
                            }
                            //直播
                            if (bean.type == 1 && bean.objectType == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putString("liveId", bean.objectId);
                                navigateWithExtras(LiveDetailActivity.class, bundle);
                            }
                            //活动邀请
                            if (bean.type == 1 && bean.objectType == 4) {
                                Bundle bundle = new Bundle();
                                bundle.putString("MeetingId", bean.objectId);
                                navigateWithExtras(MeetingDetailActivity.class, bundle);
                            }
                            // Runs for any unread item tapped here, whether or not a pair matched
                            // and a screen opened.
                            if (!bean.isRead) {
                                ((MessagePresenter) presenter).markRead("" + bean.id);
                            }
                            break;
                    }

                }
            }
        });

    }

    /**
     * Left empty, so text from the presenter is not shown on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    protected MessagePresenter createMessagePresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void showMessages(List<MessageBean> items, boolean hasMore) {
        // A null page leaves the list unchanged, but view types are still reapplied and the list
        // still redrawn.
        if (items != null) {
            messages.clear();
            messages.addAll(items);
            // showMessages calls g() here, while appendMessages calls h() at the same step.
            refreshLayout.g();
            if (hasMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
        }
        // Types must be set before notifyDataSetChanged so the adapter sees them when it rebinds
        // rows.
        assignViewTypes();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the page, reapplies view types to the list and redraws it.
     */
    @Override
    public void appendMessages(List<MessageBean> items, boolean hasMore) {
        // The page is not null-checked, so items must be non-null; ArrayList.addAll throws
        // NullPointerException on null.
        messages.addAll(items);
        refreshLayout.h();
        if (hasMore) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        assignViewTypes();
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAuditResult(Boolean result) {
        // The Boolean is unboxed, so it must be non-null. Only true shows the toast and reloads
        // the list; false does nothing.
        if (result) {
            showToast("审核通过");
            ((MessagePresenter) presenter).currentPage = 1;
            ((MessagePresenter) presenter).loadMessages();
        }
    }

    @Override
    public void showHospital(HospitalBean.hospitalInfoBean hostital) {
        // On a null hospital nothing happens. Otherwise the list reloads from page 1 and
        // AccountInfoActivity opens with the hospital id, pushType 2 and the hospital name.
        if (hostital != null) {
            ((MessagePresenter) presenter).currentPage = 1;
            ((MessagePresenter) presenter).loadMessages();
            Intent intentMy = new Intent(getActivity(), AccountInfoActivity.class);
            intentMy.putExtra("HospitalId", hostital.id);
            intentMy.putExtra("pushType", 2);
            intentMy.putExtra("hospitalName",hostital.name);
            startActivity(intentMy);
        }
    }

    /**
     * The result is not inspected; the list reloads from page 1 on every call.
     */
    @Override
    public void showIgnoreResult(BaseCommonBean result) {
        ((MessagePresenter) presenter).currentPage = 1;
        ((MessagePresenter) presenter).loadMessages();
    }

    @Override
    public void showReadResult(BaseCommonBean result) {
            //发送广播
            Intent intent = new Intent("action.ACTION_REFRESH_UNREAD");
            // The local broadcast reaches only receivers in this app registered for that action.
            // The list itself is not reloaded, so each bean's isRead keeps its loaded value.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Sets viewType by pair: (1,-1) gets 0; (2,0), (3,3), (1,3) and (1,4) get 1; (4,5) and (5,5)
     * get 2. Since && binds tighter than ||, each condition is an OR of two pairs. Items with
     * other pairs, such as a (3,2) course item, keep their existing viewType.
     */
    private void assignViewTypes() {
        for (MessageBean bean : messages) {
            if (bean.type == 1 && bean.objectType == -1) {
                bean.viewType = 0;
            }
            if (bean.type == 2 && bean.objectType == 0 || bean.type == 3 && bean.objectType == 3) {
                bean.viewType = 1;
            }
            if (bean.type == 1 && bean.objectType == 3 || bean.type == 1 && bean.objectType == 4) {
                bean.viewType = 1;
            }
            if (bean.type == 4 && bean.objectType == 5 || bean.type == 5 && bean.objectType == 5) {
                bean.viewType = 2;
            }

        }
    }

    /**
     * Gives callers outside the fragment the same first-page reload as the listener's b.
     */
    public void refreshData(){
        ((MessagePresenter) presenter).currentPage = 1;
        ((MessagePresenter) presenter).loadMessages();
    }
}
