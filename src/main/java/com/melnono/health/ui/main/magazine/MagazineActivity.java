/*
 * Screen listing magazines for submission. initViews builds the list and asks the presenter to
 * load it, and the presenter later calls showMagazines with the result. The list always has a
 * banner row; the magazine grid row appears only after a non-empty list arrives.
 */
package com.melnono.health.ui.main.magazine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseActivity;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.model.MagazineBean;
import com.melnono.health.ui.main.magazine.adapter.MagazineAdapter;

import java.util.ArrayList;
import java.util.List;

public class MagazineActivity extends BaseActivity implements MagazineView {
    @BindView(R.id.rv)
    RecyclerView mRv;

    private MagazineAdapter adapter;
    private List<MagazineBean> magazines = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory that createPresenter returns, giving a MagazinePresenter bound to this screen as its
     * view.
     */
    protected MagazinePresenter newPresenter() {
        return new MagazinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magazine;
    }

    @Override
    protected void initViews() {
        initToolbar("期刊投稿");

        adapter = new MagazineAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);

        ((MagazinePresenter) presenter).loadMagazines();
    }

    @Override
    public void showMagazines(List<MagazineBean> magazineBeans) {
        // On null or empty input the local list is emptied but the adapter is not updated, so it
        // keeps what it had; for example, 4 magazines followed by an empty reply still shows 4.
        magazines.clear();
        if (magazineBeans != null && magazineBeans.size() > 0) {
            magazines.addAll(magazineBeans);
            adapter.updateMagazines(magazineBeans);
        }
    }


}
