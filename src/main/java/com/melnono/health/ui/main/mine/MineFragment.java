/*
 * Shows the "mine" screen: a RecyclerView driven by MineAdapter's two rows, plus a MinePresenter
 * that loads the user when someone is logged in. The presenter reports back through showUserInfo,
 * which passes the user on to the adapter so the header row rebinds. onRefresh and showMessage do
 * nothing, so refreshes and load errors leave the screen as it is.
 */
package com.melnono.health.ui.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseFragment;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.UserBean;
import com.melnono.health.ui.main.mine.adapter.MineAdapter;
import com.melnono.health.widget.view.layoutmanager.NewLinearLayoutManager;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MineView {

    @BindView(R.id.sf_mine)
    SwipeRefreshLayout mSf;
    @BindView(R.id.rv_mine_main)
    RecyclerView mRvMine;
    private MineAdapter adapter;
    private LinearLayoutManager layoutManager;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns whatever this builds, so a subclass can supply its own MinePresenter
     * here.
     */
    protected MinePresenter newPresenter(){
        return new MinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created only here, after the views are bound; showUserInfo writes to it,
        // so it must not run before this method.
        layoutManager = new NewLinearLayoutManager(getContext());
        adapter=new MineAdapter(getContext());
        mRvMine.setLayoutManager(layoutManager);
        mRvMine.setAdapter(adapter);
        // When nobody is logged in no load starts, the adapter keeps a null user and the header
        // row shows its login prompt.
        if(presenter!=null && isLoggedIn()){
            ((MinePresenter)presenter).loadUserInfo();
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Lets other code reload the header with the same presenter and login guard used at start-up.
     */
    public void refreshUserInfo(){
        if(presenter!=null && isLoggedIn()){
            ((MinePresenter)presenter).loadUserInfo();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // A null user is ignored, so the header keeps whatever it showed before.
        if(userBean!=null) adapter.setUser(userBean);
    }
}
