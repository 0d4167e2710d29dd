package com.daltavel.datepickerlibrary;

/**
 * One cell of the calendar: its day text, its date "yyyy-M-d" ("" for a blank), whether it can be
 * picked, its status (0 none, 1 start, 2 end) and whether it lies inside the chosen range.
 */
public class DayModel {
    private String dayText;
    private boolean enabled;
    private String date;
    private int status;
    private boolean highlighted;

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
