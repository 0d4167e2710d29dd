/*
 * Callback for a tapped list row, given the clicked view and its adapter position.
 */
package com.melnono.health.ui.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
