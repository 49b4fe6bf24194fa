// Stand-in for haibin CalendarView's Calendar: one day of the calendar, keyed by "yyyyMMdd".
package com.haibin.calendarview;

import java.util.GregorianCalendar;

public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme = "", lunar = "";

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Always empty here; the real view fills in lunar text.
     */
    public String getLunar() {
        return lunar;
    }

    /**
     * Always true here, unlike the real flag, which is false for neighbouring months' days.
     */
    public boolean isCurrentMonth() {
        return true;
    }

    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public long getTimeInMillis() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
