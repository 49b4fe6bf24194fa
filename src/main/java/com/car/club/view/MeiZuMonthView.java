/*
 * Month-grid cell renderer for the haibin CalendarView. A selected day gets a filled circle, and a
 * day with a scheme gets a small dot in its scheme colour to the right of the cell centre. Each
 * cell shows the day number above its lunar text. The paint for each line is chosen by whether the
 * day is selected, has a scheme, is today, or is in the current month.
 */
package com.car.club.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

public class MeiZuMonthView extends MonthView {
    public Paint textPaint = new Paint();
    public Paint schemePaint = new Paint();
    public float dotRadius;
    public int dotOffset;

    public MeiZuMonthView(Context context) {
        super(context);

        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);



        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);
        // Sizes are in pixels from dp: at density 2, the dot radius is 6px and the dot offset is
        // 20px.
        dotRadius = dp2px(getContext(), 3);
        dotOffset = dp2px(getContext(), 10);
        Paint.FontMetrics metrics = schemePaint.getFontMetrics();


        float mSchemeBaseLine = dotRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);

        // BlurMaskFilter is not applied under hardware acceleration, so the view uses a software
        // layer. The SOLID blur draws the dot filled, with a 25px glow outside it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        schemePaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded to the nearest pixel. For example, 3dp
     * at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x, int y) {
        schemePaint.setColor(calendarDay.getSchemeColor());
        // The dot centre sits dotRadius + dotOffset right of the cell centre, so its left edge is
        // dotOffset past the centre. For example, with width 100, radius 6 and offset 20, the
        // centre is at x+76 and the dot spans x+70 to x+82.
        canvas.drawCircle(x + mItemWidth/2 + dotRadius + dotOffset, y + mItemHeight/2, dotRadius,  schemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, int y, boolean isSelected) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Selected background is a circle whose diameter is the cell width mItemWidth, not its height.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemWidth / 2, mItemWidth / 2, mSelectedPaint);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is raised by a sixth of the cell height and the lunar text lowered by a
        // tenth. For example, with height 120 the day sits at baseline + y − 20 and the lunar text
        // at baseline + y + 12.
        int top = y - mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.getDay()),  cx, mTextBaseLine + top,mSelectTextPaint);
            canvas.drawText(calendarDay.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,mSelectedLunarTextPaint);
        } else if (hasScheme) {

             // Scheme days outside the current month use the other-month paint for the number, but
             // their lunar text always uses the current-month lunar paint.
             canvas.drawText(String.valueOf(calendarDay.getDay()), cx, mTextBaseLine + top,
                    calendarDay.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendarDay.getLunar(),
                     cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);

        } else {
            // Paint priority is today first, then a current-month day, then a day from another
            // month.
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx,
                    mTextBaseLine + top,
                    calendarDay.isCurrentDay() ? mCurDayTextPaint :
                            calendarDay.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendarDay.getLunar(),
                     cx, mTextBaseLine + y + mItemHeight / 10,
                     calendarDay.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendarDay.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
