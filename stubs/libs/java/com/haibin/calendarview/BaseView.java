// Stand-in for haibin CalendarView's BaseView: the paints and cell sizes that day renderers draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(), mOtherMonthTextPaint = new Paint(),
            mCurMonthLunarTextPaint = new Paint(), mSelectedLunarTextPaint = new Paint(),
            mOtherMonthLunarTextPaint = new Paint(), mSelectedPaint = new Paint(),
            mSchemeTextPaint = new Paint(), mSelectTextPaint = new Paint(),
            mCurDayTextPaint = new Paint(), mCurDayLunarTextPaint = new Paint();
    /**
     * Stays 0 here; the real views work out cell sizes and the text baseline before drawing.
     */
    protected int mItemHeight, mItemWidth;
    protected float mTextBaseLine;

    public BaseView(Context context) {
        super(context);
    }
}
