/*
 * A dialog fragment that lists strings as single-choice items. newInstance stores the list and the
 * preselected index in the arguments, so both survive the fragment being recreated, and
 * onCreateDialog reads them back. The listener is a plain field and is not kept across recreation,
 * so it must be set again on the new instance. A tap reports its position and then dismisses the
 * dialog.
 */
package com.melnono.health.widget.datepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Picks one entry of a list of strings, opening on the given index; the tapped position goes to
 * the listener and the dialog closes.
 */
public class DataPickerDialogFragment extends DialogFragment {
    private OnDataPickListener listener;

    public static DataPickerDialogFragment newInstance(ArrayList<String> data, int index) {
        DataPickerDialogFragment fragment = new DataPickerDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("data", data);
        // -1 preselects no item.
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDataPickListener(OnDataPickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> data = getArguments().getStringArrayList("data");
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(data.toArray(new String[0]), getArguments().getInt("index"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, a tap still closes the dialog.
                        if (listener != null) {
                            listener.onDataPicked(which);
                        }
                        // The dialog is dismissed after the listener has run, so the listener
                        // still sees the dialog open.
                        dismiss();
                    }
                })
                .create();
    }

    public interface OnDataPickListener {
        void onDataPicked(int position);
    }
}
