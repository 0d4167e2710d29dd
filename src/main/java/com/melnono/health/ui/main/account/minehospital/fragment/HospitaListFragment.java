/*
 * Shows a searchable, paged list of hospitals and lets the user pick one, which opens its account
 * details in the host activity. onActivityCreated wires the adapter, the refresh callbacks, the
 * search box and a placeholder overlay, then asks the HospitalListPresenter for the first page.
 * The presenter answers through showHospitals, which replaces the rows, or appendHospitals, which
 * adds to them. The hospitals list is shared with the adapter, and searchText keeps the last
 * submitted query so later page loads reuse it.
 */
package com.melnono.health.ui.main.account.minehospital.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.HospitalBean;
import com.melnono.health.ui.listener.SingleClickListener;
import com.melnono.health.ui.main.account.minehospital.MyHospitalActivity;
import com.melnono.health.ui.main.account.minehospital.presenter.HospitalListPresenter;
import com.melnono.health.ui.main.account.minehospital.adapter.HospitalListAdapter;
import com.melnono.health.ui.main.account.minehospital.view.HospitalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d;

import java.util.ArrayList;
import java.util.List;

public class HospitaListFragment extends BaseFragment implements HospitalListView {

    @BindView(R.id.rlv_search)
    RecyclerView rlvSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.fl_fake)
    FrameLayout mflFake;
    private HospitalListAdapter adapter;
    /**
     * This is the same instance handed to the adapter, so it is only cleared and refilled, never
     * reassigned; a new list stored here would not reach the adapter.
     */
    private List<HospitalBean.hospitalInfoBean> hospitals;
    /**
     * Starts empty, which makes the presenter send no search filter on the first load.
     */
    private String searchText = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospital_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static HospitaListFragment newInstance() {
        Bundle bundle = new Bundle();
        HospitaListFragment fragment = new HospitaListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.a(false);
        hospitals = new ArrayList<>();
        adapter = new HospitalListAdapter(hospitals);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rlvSearch.setAdapter(adapter);
        refreshLayout.a(new d() {
            @Override
            public void a(j refreshlayout) {
                ((HospitalListPresenter) presenter).loadMoreHospitals(searchText);
            }

            // Sets pageIndex back to 1 before refreshing, because refreshHospitals requests
            // whatever page that field holds, not the first page.
            @Override
            public void b(j refreshlayout) {
                ((HospitalListPresenter) presenter).pageIndex = 1;
                ((HospitalListPresenter) presenter).refreshHospitals(searchText);
            }
        });
        ((HospitalListPresenter) presenter).refreshHospitals(searchText);
        // Only the join button is registered for child clicks in the adapter, so this fires for
        // that button, and position indexes the same list the adapter shows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (hospitals != null && hospitals.size() > 0 && position != RecyclerView.NO_POSITION) {
                    HospitalBean.hospitalInfoBean bean = hospitals.get(position);
                    if (null != bean) {
                        // Hosts other than MyHospitalActivity ignore the click.
                        if (getActivity() instanceof MyHospitalActivity) {
                            ((MyHospitalActivity) getActivity()).openAccountInfo(bean.id, bean.name);
                        }
                    }
                }
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The overlay shows only while the box is empty: typing one character hides it,
                // and deleting that character brings it back.
                if (s.length() > 0) {
                    mflFake.setVisibility(View.GONE);
                } else {
                    mflFake.setVisibility(View.VISIBLE);
                }
            }
        });
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; returning false for
                // any other action lets the EditText apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((BaseActivity)getActivity()).hideKeyboard();
                    // Stored in the field so that later page loads from the refresh callbacks keep
                    // filtering by this query; after trimming, a query of only spaces becomes
                    // empty and sends no filter.
                    searchText = edSearch.getText().toString().trim();
                    ((HospitalListPresenter) presenter).pageIndex = 1;
                    ((HospitalListPresenter) presenter).refreshHospitals(searchText);
                    return true;
                }
                return false;
            }
        });
        // Tapping the overlay hides it and moves focus to the real search box beneath it.
        mflFake.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                mflFake.setVisibility(View.GONE);
                edSearch.requestFocus();
            }
        });

    }


    /**
     * Every use of presenter in this class casts it to HospitalListPresenter, so an override must
     * return that type or a subclass of it.
     */
    protected HospitalListPresenter newPresenter() {
        return new HospitalListPresenter(this);
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void showHospitals(List<HospitalBean.hospitalInfoBean> hospitals, boolean canLoadMore) {
        // A null list leaves the rows and the refresh layout untouched.
        if (hospitals != null) {
            // Replaces the rows rather than appending, since this receives the first page of a
            // refresh or a new search.
            this.hospitals.clear();
            this.hospitals.addAll(hospitals);
            refreshLayout.g();
            if (canLoadMore) {
                refreshLayout.a(true);
            } else {
                refreshLayout.a(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendHospitals(List<HospitalBean.hospitalInfoBean> hospitals, boolean canLoadMore) {
        // Unlike showHospitals, the layout calls and the notify below run even when the page is
        // null, so the current rows stay and only the flag is applied.
        if (hospitals != null) {
            this.hospitals.addAll(hospitals);
        }
        refreshLayout.h();
        if (canLoadMore) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
        adapter.notifyDataSetChanged();
    }
}
