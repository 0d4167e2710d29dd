package com.melnono.health.widget.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout manager of the tabs' outer lists.
 */
public class NewLinearLayoutManager extends LinearLayoutManager {

    public NewLinearLayoutManager(Context context) {
        super(context);
    }
}
