/*
 * Base of full-screen dialog fragments. onCreateView inflates the layout, binds it with
 * ButterKnife and passes the view to initViews. onStart then makes the window transparent and
 * screen-sized, and onDestroyView unbinds before the view goes.
 */
package com.melnono.health.common.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's dialogs: a full-screen, see-through window whose layout draws its own backdrop.
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    public BaseDialog() {
        // Drops the title bar. Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then. The transparent background
        // lets the layout's own backdrop show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    public void showDialog(FragmentManager fm) {
        // Tagged with the subclass's simple name. commitAllowingStateLoss lets it show even after
        // the host's state has been saved, in which case the transaction may be lost on restore.
        fm.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
