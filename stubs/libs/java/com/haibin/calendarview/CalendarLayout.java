// Stand-in for haibin CalendarLayout: the frame around the calendar that folds it to one week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean shrink() {
        boolean changed = expanded;
        expanded = false;
        return changed;
    }
}
