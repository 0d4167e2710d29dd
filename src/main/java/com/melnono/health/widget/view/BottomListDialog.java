/*
 * A bottom sheet of plain text rows built on the generic BottomListDialog. newInstance puts the
 * options list into the arguments under DATA. addItem appends DictionaryBean rows that carry only
 * a name. setItemClickListener turns a row tap into a DialogButtonListener callback with the row
 * index.
 */
package com.melnono.health.widget.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.melnono.health.model.DictionaryBean;
import com.melnono.health.ui.listener.OnRecyclerViewItemClickListener;
import com.melnono.health.widget.listener.DialogButtonListener;

import java.util.ArrayList;

/**
 * Option sheet of plain text rows on the bottom list dialog; a tapped row reports its index.
 */
public class BottomListDialog extends com.melnono.health.widget.dialog.BottomListDialog<DictionaryBean> {
    private final ArrayList<DictionaryBean> options = new ArrayList<>();

    public static BottomListDialog newInstance() {
        BottomListDialog dialog = new BottomListDialog();
        Bundle args = new Bundle();
        // Stores this same list object, so rows added through addItem after newInstance are meant
        // to be in place before the dialog is shown.
        args.putSerializable("DATA", dialog.options);
        dialog.setArguments(args);
        return dialog;
    }

    public void addItem(String name) {
        DictionaryBean bean = new DictionaryBean();
        // Only the name is set, and the other DictionaryBean fields stay at their defaults.
        bean.setName(name);
        options.add(bean);
    }

    public void show(FragmentManager manager) {
        // Delegates to the base dialog's own show.
        showDialog(manager);
    }

    public void setItemClickListener(final DialogButtonListener listener) {
        setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reports this dialog with the row index as which.
                listener.onClick(BottomListDialog.this, position);
            }
        });
    }
}
