/*
 * Fragment counterpart of BaseActivity. onAttach keeps the Context. onCreateView inflates the
 * layout, binds it, creates the presenter and calls initViews with the inflater. onDestroyView
 * disposes the presenter's requests, dismisses the loading dialog and unbinds. Sign-in redirects
 * and for-result navigation go through the host activity, which must be a BaseActivity for
 * checkLogin to work.
 */
package com.melnono.health.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melnono.health.common.base.presenter.BasePresenter;
import com.melnono.health.common.base.view.MessageView;
import com.melnono.health.common.cache.UserPrefs;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and page: inflates the layout, binds the views and makes the presenter before
 * onActivityCreated, where the subclasses start.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements MessageView {

    protected P presenter;
    /**
     * Set in onAttach. Toasts, intents and the loading dialog all use it, so those helpers need
     * the fragment to be attached.
     */
    protected Context context;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    /**
     * Optional hook. It runs after binding and after the presenter is created.
     */
    protected void initViews(LayoutInflater inflater) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created per view, so a fragment whose view is rebuilt gets a new presenter each time.
        presenter = createPresenter();
        initViews(inflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown follows the view's lifetime, not the fragment's, matching the presenter
        // creation in onCreateView.
        if (presenter != null) {
            presenter.dispose();
        }
        dismissLoading();
        unbinder.unbind();
        super.onDestroyView();
    }

    protected void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    protected boolean isLoggedIn() {
        return UserPrefs.isLoggedIn();
    }

    /**
     * True when signed in; otherwise opens the sign-in screen.
     */
    protected boolean checkLogin() {
        // Casts the host activity, so a host that is not a BaseActivity throws ClassCastException.
        return ((BaseActivity) getActivity()).checkLoginOrRedirect();
    }

    protected void navigateTo(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void navigateWithExtras(Class<?> cls, Bundle extras) {
        startActivity(new Intent(context, cls).putExtras(extras));
    }

    /**
     * The result goes to the activity (MainActivity reads the picked city), not to the fragment.
     */
    protected void navigateForResult(Class<?> cls, int requestCode, Bundle extras) {
        // getActivity() is null when the fragment is detached, so this must only run while
        // attached.
        getActivity().startActivityForResult(new Intent(context, cls).putExtras(extras), requestCode);
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            // Built on the attached Context and then reused for later calls.
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
