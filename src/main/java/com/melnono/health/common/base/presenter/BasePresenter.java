package com.melnono.health.common.base.presenter;

import com.melnono.health.model.PagingBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the presenter's requests so that the screen can drop them when it is destroyed.
 */
public abstract class BasePresenter {

    private CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Called by BaseActivity and BaseFragment on destroy.
     */
    public void dispose() {
        disposables.clear();
    }

    /**
     * The parameters sent to the server, as a copy. The token travels as a header (see Http).
     */
    protected HashMap<String, Object> signParams(Map<String, Object> params) {
        return new HashMap<>(params);
    }

    public boolean hasNextPage(PagingBean bean) {
        return bean != null && bean.getCurrent() < bean.getPages();
    }
}
