package com.daltavel.datepickerlibrary;

import java.util.List;

/**
 * One month of the calendar: its title and its cells, leading blanks first.
 */
public class MonthModel {
    private String title;
    private List<DayModel> days;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DayModel> getDays() {
        return days;
    }

    public void setDays(List<DayModel> days) {
        this.days = days;
    }
}
