/*
 * Wraps the platform DatePickerDialog in a fragment shown under a fixed tag. Each time the dialog
 * is built it starts on the current date. A chosen date goes to the listener as three strings.
 */
package com.melnono.health.widget.datepicker.time;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Picks a date, opening on today, and hands year, month (1-12) and day as text to the listener.
 */
public class DatePickerDialogFragment extends DialogFragment {
    private OnChooseListener listener;

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        // A fixed tag, so any lookup by tag finds this dialog.
        show(manager, "DatePickerDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar months run 0 to 11, as the platform dialog expects, so no shift is needed here.
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    // Shifts the month to 1 to 12: picking March arrives as month 2 and is passed
                    // on as "3". Values are not zero-padded.
                    listener.onChoose(year + "", (month + 1) + "", dayOfMonth + "");
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnChooseListener {
        void onChoose(String year, String month, String day);
    }
}
