/*
 * Logs the user out through the user service and reports back to a SettingView. logout sends the
 * stored token in signed parameters. On success it overwrites the stored token with an empty
 * string, then calls onLogoutSuccess. On failure it shows the error text and leaves the token
 * unchanged.
 */
package com.melnono.health.ui.main.account.setting;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.cache.UserPrefs;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;

import java.util.HashMap;

public class SettingPresenter extends BasePresenter {

    private SettingView view;

    public SettingPresenter(@NonNull SettingView view) {
        // A null view throws NullPointerException, so the callbacks skip null checks.
        this.view = Preconditions.checkNotNull(view);
    }

    public void logout(){
        HashMap<String, Object> params = new HashMap<>();
        // The token is read when logout is called, not when the presenter is built.
        params.put("token", UserPrefs.getToken());
        addDisposable(Http.getHttpUserService()
                .logout(signParams(params))
                .compose(new RxAsyncTransformer<>())
                .subscribeWith(new CommonSubscriber() {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleLogout((BaseCommonBean) obj);
                    }

                    protected void handleLogout(BaseCommonBean obj) {
                        // The token is cleared before the view is notified, so anything
                        // onLogoutSuccess triggers already sees the new value.
                        UserPrefs.setToken("");
                        SettingPresenter.this.view.onLogoutSuccess(obj);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // On failure the stored token stays as it was.
                        SettingPresenter.this.view.showMessage(ex.message);
                    }
                }));
    }

}
