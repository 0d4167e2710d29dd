/*
 * A dialog that hosts a view supplied by the caller inside fl_root_view. The caller sets a
 * FragmentManager and then calls showView, which records the view and either shows the
 * already-added dialog again or adds it with a fade transition. initViews places the view in the
 * container, and onDismiss takes it out again, so the same view can be attached elsewhere or shown
 * again.
 */
package com.melnono.health.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.melnono.health.R;
import com.melnono.health.common.base.BaseDialog;

public class ViewDialog extends BaseDialog {

    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;

    private FragmentManager fragmentManager;
    /**
     * Set only by showView; read by initViews and onDismiss.
     */
    private View contentView;

    public ViewDialog() {
        // Required empty public constructor
    }

    public static ViewDialog newInstance() {
        Bundle args = new Bundle();
        ViewDialog mDialog = new ViewDialog();
        mDialog.setArguments(args);
        return mDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        // Clearing first means only the current content remains when the view is rebuilt.
        flRootView.removeAllViews();
        flRootView.addView(contentView);
    }

    /**
     * Must be called before showView, which throws a NullPointerException otherwise.
     */
    public ViewDialog setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    public ViewDialog showView(View view) {
        // The view is stored before the manager check, so it is kept even when showView throws.
        contentView = view;

        if (fragmentManager == null) {
            throw new NullPointerException("please set manager first!");
        }
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        // An already-added dialog is only made visible again, with no second add under the same
        // tag.
        if (this.isAdded()) {
            ft.show(this);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.add(this, "ViewDialog");
        }
        // commitAllowingStateLoss lets this run after the host has saved its state, but the
        // transaction is lost if that saved state is later restored.
        ft.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Detaching the view here lets it be passed to showView again; otherwise addView would
        // throw because the view still had a parent.
        flRootView.removeView(contentView);
    }
}
