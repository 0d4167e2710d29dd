/*
 * Sends an invitation for a phone number through the user service and reports the server's result,
 * or its error text, to an InviteUserView.
 */
package com.melnono.health.ui.main.account.minehospital.presenter;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.http.Http;
import com.melnono.health.http.exception.ApiException;
import com.melnono.health.http.rx.CommonSubscriber;
import com.melnono.health.http.rx.RxAsyncTransformer;
import com.melnono.health.model.BaseCommonBean;
import com.melnono.health.ui.main.account.minehospital.view.InviteUserView;

import java.util.HashMap;

public class InviteUserPresenter extends BasePresenter {

    private InviteUserView view;

    public InviteUserPresenter(@NonNull InviteUserView view) {
        this.view = Preconditions.checkNotNull(view);
    }


    /**
     * The phone number goes to invitedUser as its own argument; the params map stays empty but is
     * still passed through signParams.
     */
    public void inviteUser(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        // Kept through addDisposable. A successful reply is cast to BaseCommonBean before it
        // reaches the view, while a failure arrives as an ApiException whose message goes to
        // showMessage.
        addDisposable(
                Http.getHttpUserService()
                        .invitedUser(phone, signParams(params))
                        .compose(new RxAsyncTransformer<>())
                        .subscribeWith(new CommonSubscriber() {
                            @Override
                            protected void onSuccess(Object obj) {
                                handleInviteResult((BaseCommonBean) obj);
                            }

                            protected void handleInviteResult(BaseCommonBean bean) {
                                view.showInviteResult(bean);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                view.showMessage(e.message);
                            }
                        })
        );
    }
}
