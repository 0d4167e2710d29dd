package com.melnono.health.widget.listener;

import android.support.v4.app.DialogFragment;

/**
 * Told which button or list item of a dialog was tapped.
 */
public interface DialogButtonListener {
    void onClick(DialogFragment dialog, int which);
}
