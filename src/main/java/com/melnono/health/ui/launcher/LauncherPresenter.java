/*
 * Launcher presenter that keeps the LauncherView it is built with and rejects null at construction
 * through Guava's checkNotNull; prepareParams fills a local map with one entry.
 */
package com.melnono.health.ui.launcher;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.melnono.health.common.base.presenter.BasePresenter;

import java.util.HashMap;

public class LauncherPresenter extends BasePresenter implements LauncherView {
    private LauncherView view;

    public LauncherPresenter(@NonNull LauncherView view) {
        this.view = Preconditions.checkNotNull(view);
    }


    public void prepareParams () {
        HashMap<String,String> params=new HashMap<>();
        params.put("key", "");
    }
}
